package com.example.axehome.easycredit.config;

/**
 * @描述 Api接口地址常量配置
 */
public class NetConfig {

    //阿里云手机号查询接口
    public static final String shoujiQueryUrl =
            "https://jshmgsdmfb.market.alicloudapi.com/shouji/query";
    //阿里云银行卡信息查询接口
    public static final String bankCardInfoQueryUrl =
            "https://aliyun.apistore.cn/7";
    //阿里云汇兑货币种类查询
    public static final String currencyUrl =
            "https://jisuhuilv.market.alicloudapi.com/exchange/currency";
    //阿里云汇率换算
    public static final String convertUrl =
            "https://jisuhuilv.market.alicloudapi.com/exchange/convert";
    //阿里云天气查询
    public static final String weatherQueryUrl =
            "https://jisutianqi.market.alicloudapi.com/weather/query";
    //阿里云经纬度转地址
    public static final String locationQueryUrl =
            "https://jisujwddz.market.alicloudapi.com/geoconvert/coord2addr";
    //阿里云车牌号查车型
    public static final String carTypeQueryUrl =
            "https://jisuchepai.market.alicloudapi.com/carno/query";
    //阿里云违章查询
    public static final String breakRulesQueryUrl =
            "https://jisuqgclwz.market.alicloudapi.com/illegal/query";

    //接口基地址
    public static final String baseUrl = "https://m.loanserver.example/EasyLoan/";
    //接口网址
    //登录
    public static final String loginUrl = baseUrl + "LoanuserController/login";
    //注册
    public static final String registerUrl = baseUrl + "LoanuserController/register";
    //获取验证码
    public static final String codeUrl = baseUrl + "LoanuserController/code";
    //修改密码
    public static final String modifyPwdUrl = baseUrl + "LoanuserController/updatePassword";
    //忘记密码
    public static final String forgetPwdUrl = baseUrl + "LoanuserController/forgetPassword";
    //忘记密码获取验证码
    public static final String forgetPwdCodeUrl = baseUrl + "LoanuserController/myphone";
    //查询用户信息
    public static final String showUserUrl = baseUrl + "LoanuserController/showLoanuser";
    //查询借款信息
    public static final String showLoanOrderUrl = baseUrl + "OneLoanController/getPhoneLoan";
    //查询借款状态
    public static final String showMaxOrderUrl = baseUrl + "LoanorderController/maxLoanorder";
    //查询借款分期时间和期数
    public static final String showfenLoanorderUrl = baseUrl + "LoanorderController/fenInfo";
    //申请借款
    public static final String addLoanOrderUrl = baseUrl + "LoanorderController/insertLoanorder";
    //申请分期借款
    public static final String addfenLoanorderUrl = baseUrl + "LoanorderController/insertfenLoanorder";
    //查询借款记录
    public static final String showlistorderUrl = baseUrl + "LoanorderController/getlistorder";
    //还款操作
    public static final String refundOrderUrl = baseUrl + "LoanorderController/Refundorder";
    //用户意见反馈接口
    public static final String addFeedBackUrl = baseUrl + "UserfeedbackController/insertUserfeedback";
    //展示用户意见反馈接口
    public static final String showFeedBackUrl = baseUrl + "UserfeedbackController/showUserfeedback";
    //修改手机号
    public static final String changePhineUrl = baseUrl + "LoanuserController/chengeLoanuserPhone";
    //获取原手机号验证码
    public static final String changePhineCodeUrl = baseUrl + "LoanuserController/changeCode";
    //提交个人信息
    public static final String personInfoeUrl = baseUrl + "PersonalinfoController/insertPersonalinfo";
    //更新个人信息
    public static final String updateInfoeUrl = baseUrl + "PersonalinfoController/updatePersonalinfo";
    //查询个人信息
    public static final String queryUserInfoUrl = baseUrl + "PersonalinfoController/showPersonalinfo";
    //修改用户名
    public static final String modifyUserNameUrl = baseUrl + "LoanuserController/alterLoanuserName";
    //更换用户头像
    public static final String upLoadHeadUrl = baseUrl + "LoanuserController/photo";
    //添加紧急联系人
    public static final String addEcUrl = baseUrl + "ContactinfoController/insertContactinfo";
    //修改紧急联系人
    public static final String updateEcUrl = baseUrl + "ContactinfoController/updateContactinfo";
    //显示紧急联系人
    public static final String showEcUrl = baseUrl + "ContactinfoController/showContactinfo";
    //添加运营商认证
    public static final String yunyingshangRzUrl = baseUrl + "LoanuserController/yunyingshang";
    //添加微信认证
    public static final String wechatRzUrl = baseUrl + "LoanuserController/weixin";
    //上传身份证照片
    public static final String addIdCardUrl = baseUrl + "PhotoinfoController/insertPhotoinfo";
    //显示身份证照片
    public static final String showIdCardUrl = baseUrl + "PhotoinfoController/showPhotoinfo";
    //更新身份证照片
    public static final String updateIdCardUrl = baseUrl + "PhotoinfoController/updatePhotoinfo";
    //上传人脸识别照片
    public static final String addFaceUrl = baseUrl + "PhotoinfoController/facePhotoinfo";
    //更新人脸识别照片
    public static final String updateFaceUrl = baseUrl + "PhotoinfoController/updateLianinfo";
    //上传车辆信息
    public static final String addCarInfoUrl = baseUrl + "CarinfoController/insertCarinfo";
    //展示车辆信息
    public static final String showCarInfoUrl = baseUrl + "CarinfoController/showCarinfo";
    //更新车辆信息
    public static final String updateCarInfoUrl = baseUrl + "CarinfoController/updateCarinfo";
    //上传银行卡信息
    public static final String addBankCardUrl = baseUrl + "BankinfoController/insertBankinfo";
    //显示银行卡信息
    public static final String showBankCardUrl = baseUrl + "BankinfoController/showBankinfo";
    //更新银行卡信息
    public static final String updateBankCardUrl = baseUrl + "BankinfoController/updateBankinfo";
    //提交添加房产信息
    public static final String addHouseinfoUrl = baseUrl + "HouseinfoController/insertHouseinfo";
    //展示房产信息
    public static final String showHouseinfoUrl = baseUrl + "HouseinfoController/showHouseinfo";
    //更新房产信息
    public static final String updateHouseinfoUrl = baseUrl + "HouseinfoController/updateHouseinfo";
    //上传工作信息
    public static final String addWorkInfoUrl = baseUrl + "JobinfoController/insertJobinfo";
    //展示工作信息
    public static final String showWorkInfoUrl = baseUrl + "JobinfoController/showJobinfo";
    //更新工作信息
    public static final String updateWorkInfoUrl = baseUrl + "JobinfoController/updateJobinfo";
    //显示广告
    public static final String adUrl = baseUrl + "AdvertisinginfoController/listAdvertisinginfo";
}
