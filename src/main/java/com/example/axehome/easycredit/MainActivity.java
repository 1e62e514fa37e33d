/*
 * Runs the home screen. onCreate inflates the layout, binds views, fills a horizontal list with
 * fixed local items and routes every tappable view to onClick. Each onResume fetches the advert
 * list over HTTP and rebuilds the auto-scrolling banner. After a 200 ms handler delay it also
 * requests the current user's record and shows its loan amount in mTvEdu. The advert beans and the
 * banner image URLs are built in the same loop, so a banner position also indexes the advert to
 * open. Two of the entries in onClick finish this activity after opening MainTabActivity with a
 * "type" extra.
 */
package com.example.axehome.easycredit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.example.axehome.easycredit.activity.AdDetailActivity;
import com.example.axehome.easycredit.activity.BreakRulesQueryActivity;
import com.example.axehome.easycredit.activity.CarTypeActivity;
import com.example.axehome.easycredit.activity.ExchangeRateQueryActivity;
import com.example.axehome.easycredit.activity.IssuingBankActivity;
import com.example.axehome.easycredit.activity.LoanAgreementActivity;
import com.example.axehome.easycredit.activity.LocationQueryActivity;
import com.example.axehome.easycredit.activity.MainTabActivity;
import com.example.axehome.easycredit.activity.ShoppingMallActivity;
import com.example.axehome.easycredit.activity.WeatherQueryActivity;
import com.example.axehome.easycredit.adapters.MainRvAdapter;
import com.example.axehome.easycredit.bean.Advert;
import com.example.axehome.easycredit.bean.Login;
import com.example.axehome.easycredit.bean.YueXiangShangcheng;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AutoLayoutActivity implements View.OnClickListener {

    private ImageView mIvQvGg;
    private TextView mTvEdu;
    private ConvenientBanner mCbMain;
    private LinearLayout mLlHuankuang;
    private LinearLayout mLlwode;
    private LinearLayout mLlWeatherQuery;
    private LinearLayout mLlBreakRulesQuery;
    private LinearLayout mLlExchangeRateQuery;
    private LinearLayout mLlLocationQuery;
    private LinearLayout mLlCarType;
    private LinearLayout mLlIssuingbankQuery;
    private TextView mTvLiJiJiHuo;
    private RecyclerView mRvMain;
    /**
     * Local product entries for the horizontal RecyclerView, built once in initData and handed to
     * MainRvAdapter.
     */
    private List<YueXiangShangcheng> mList;
    private MainRvAdapter mAdapter;
    private final String image1 = "http://img5.imgtn.bdimg.com/it/u=2182709323,3413573882&fm=27&gp=0.jpg";
    private final String image2 = "http://img5.imgtn.bdimg.com/it/u=1059578027,2613860904&fm=27&gp=0.jpg";
    private List<String> listBanner = new ArrayList<>();
    /**
     * Absolute image URLs for the banner, one per advert and in the same order as mListAdvertBean.
     * Both lists are replaced on every successful advert fetch.
     */
    private List<String> mListAdvert;
    /**
     * Stays null until the first successful advert response. The banner click listener checks for
     * null before it indexes into this list.
     */
    private List<Advert.DataBean> mListAdvertBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is hidden before setContentView, so the layout is drawn full screen from
        // the first frame.
        ScreenUtils.hideStatusBar(this);
        setContentView(R.layout.activity_main);
        initView();//初始化Viwe
    }

    /**
     * Created as a field on the main thread, so its messages run on the UI looper. Only what == 1
     * has a case; any other value passes through the switch with no effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    getUserData();
                    break;
            }

        }
    };
    /**
     * Posts the stored user id. On a non-empty response whose "result" is 0, it parses the whole
     * body into Login and shows data.loan_amount. Network errors are only logged. An empty body or
     * a non-zero result leaves the amount text unchanged.
     */
    private void getUserData() {
        OkHttpUtils
                .post()
                .url("https://api.example/EasyLoan/LoanuserController/showLoanuser")
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "----获取用户信息返回--error->"+e.getMessage()+id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The timestamp is used only in the log line below.
                        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Log.e("aaa", "----获取用户信息返回--->"+df.format(new Date())+response);

                        if (!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jo = new JSONObject(response);
                                // If "result" is missing or not numeric, getInt throws
                                // JSONException. It is caught below, so nothing is shown.
                                int result = jo.getInt("result");
                                if (result == 0){
                                    // The same response is parsed a second time, now with Gson.
                                    // Lenient mode lets the reader accept JSON that a strict
                                    // reader would reject.
                                    JsonReader jsonReader = new JsonReader(new StringReader(response));
                                    jsonReader.setLenient(true);
                                    Gson gson = new Gson();
                                    Login login = gson.fromJson(jsonReader,Login.class);
                                    mTvEdu.setText(login.getData().getLoan_amount());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });

    }

    @Override
    protected void onResume() {
        // onResume runs on every return to this screen, so the adverts and the loan amount refresh
        // each time. The user request is queued 200 ms later through the handler instead of being
        // called here.
        super.onResume();
        getAdData();
        handler.sendEmptyMessageDelayed(1,200);
        handler.sendEmptyMessageDelayed(2,200);
    }

    /**
     * Posts with no parameters. When "result" is 0, it rebuilds the advert bean list and the URL
     * list, then resets the banner. Otherwise it shows the server's "msg" text as a toast.
     */
    private void getAdData() {

        OkHttpUtils
                .post()
                .url("https://api.example/EasyLoan/AdvertisinginfoController/listAdvertisinginfo")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---得到广告位--error-->"+e.getMessage()+id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---得到广告位---->"+response);
                        if (!TextUtils.isEmpty(response)){
                            try {
                                JSONObject jo1 = new JSONObject(response);
                                int result = jo1.getInt("result");
                                // "msg" must be present. If it is missing, getString throws before
                                // result is checked, and the response is dropped even when result
                                // is 0.
                                String msg = jo1.getString("msg");
                                if (result == 0){
                                    // New lists are created on each call, so repeated onResume
                                    // calls do not add adverts twice.
                                    mListAdvertBean = new ArrayList<Advert.DataBean>();
                                    Gson gson = new Gson();
                                    Advert advert = gson.fromJson(response, Advert.class);
                                    List<Advert.DataBean> list1 = advert.getData();
                                    mListAdvertBean.addAll(list1);
                                    mListAdvert = new ArrayList<String>();
                                    for (int i = 0; i < list1.size(); i++) {
                                        mListAdvert.add("https://api.example/EasyLoan/"+list1.get(i).getAdvertising_photo());
                                    }
                                    setConvenientBanner(mListAdvert);
                                }else {
                                    Toast.makeText(MainActivity.this, ""+msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    private void initView() {
        mIvQvGg = findViewById(R.id.iv_main_qvgg);
        mTvEdu = findViewById(R.id.tv_main_edu);
        mCbMain = findViewById(R.id.convenientBanner_main);
        // position is the banner page index. It matches the same index in mListAdvertBean because
        // both lists come from one loop over the response. The advert's advertising_link is passed
        // under the key "advertId".
        mCbMain.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mListAdvertBean!=null){
                    Log.e("aaa", "---listAdvertId.size()---->"+mListAdvert.size());
                    startActivity(new Intent(MainActivity.this,AdDetailActivity.class)
                            .putExtra("advertId",mListAdvertBean.get(position).getAdvertising_link()));
                }
            }
        });
        mLlHuankuang = findViewById(R.id.ll_main_huankuang);
        mLlwode = findViewById(R.id.ll_main_wode);
        mLlWeatherQuery = findViewById(R.id.ll_main_weatherquery);
        mLlBreakRulesQuery = findViewById(R.id.ll_main_breakrulesquery);
        mLlExchangeRateQuery = findViewById(R.id.ll_main_exchangeratequery);
        mLlLocationQuery = findViewById(R.id.ll_main_Locationquery);
        mLlCarType = findViewById(R.id.ll_main_cartype);
        mLlIssuingbankQuery = findViewById(R.id.ll_main_issuingbankquery);
        mTvLiJiJiHuo = findViewById(R.id.tv_main_lijijihuo);
        mRvMain = findViewById(R.id.rv_mian);
        // The layout manager must be set on mRvMain before initData attaches the adapter, or the
        // list cannot lay out its items.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向排列
        //设置布局管理器
        mRvMain.setLayoutManager(linearLayoutManager);

        // This call needs mRvMain bound first, because initData sets the adapter on it directly.
        initData();//给RecycleView添加数据
        //设置点击监听
        mLlHuankuang.setOnClickListener(this);
        mLlwode.setOnClickListener(this);
        mLlWeatherQuery.setOnClickListener(this);
        mLlBreakRulesQuery.setOnClickListener(this);
        mLlExchangeRateQuery.setOnClickListener(this);
        mLlLocationQuery.setOnClickListener(this);
        mLlCarType.setOnClickListener(this);
        mLlIssuingbankQuery.setOnClickListener(this);
        mTvLiJiJiHuo.setOnClickListener(this);
        mIvQvGg.setOnClickListener(this);
    }

    //给RecycleView添加数据
    private void initData() {
        // The list ends with eight entries, and the last four are the same yueXiangShangcheng5
        // object, so those rows show identical data. Each entry takes the same drawable plus two
        // number strings.
        mList = new ArrayList<>();
        YueXiangShangcheng yueXiangShangcheng1 = new YueXiangShangcheng(R.drawable.yifu,"89","279");
        YueXiangShangcheng yueXiangShangcheng2 = new YueXiangShangcheng(R.drawable.yifu,"477","799");
        YueXiangShangcheng yueXiangShangcheng3 = new YueXiangShangcheng(R.drawable.yifu,"373","499");
        YueXiangShangcheng yueXiangShangcheng4 = new YueXiangShangcheng(R.drawable.yifu,"36.8","98");
        YueXiangShangcheng yueXiangShangcheng5 = new YueXiangShangcheng(R.drawable.yifu,"256","516");
        mList.add(yueXiangShangcheng1);
        mList.add(yueXiangShangcheng2);
        mList.add(yueXiangShangcheng3);
        mList.add(yueXiangShangcheng4);
        mList.add(yueXiangShangcheng5);
        mList.add(yueXiangShangcheng5);
        mList.add(yueXiangShangcheng5);
        mList.add(yueXiangShangcheng5);
        mAdapter = new MainRvAdapter(mList,this);
        mRvMain.setAdapter(mAdapter);
        // A tap only shows a toast with the zero-based adapter position, for example "点击了0" for
        // the first item.
        mAdapter.setOnItemClickListener(new MainRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Toast.makeText(MainActivity.this, "点击了"+position, Toast.LENGTH_SHORT).show();
            }
        });

    }

    //设置轮播图
    private void setConvenientBanner(List<String> bannerList) {
        // Each page is built by NetWorkImageHolderView from one URL in bannerList. Calling this
        // again after a later fetch replaces the pages. startTurning(2000) advances the page every
        // 2000 ms.
        mCbMain.setPages(
                new CBViewHolderCreator<NetWorkImageHolderView>() {
                    @Override
                    public NetWorkImageHolderView createHolder() {
                        return new NetWorkImageHolderView();
                    }
                }, bannerList)
                //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                .setPageIndicator(new int[]{R.drawable.shape_circler_null, R.drawable.shape_circler_full})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(2000);
    }

    @Override
    public void onClick(View v) {
        // Every listener registered in initView points here. The view id selects the screen to
        // open.
        switch (v.getId()){
            // Opens ShoppingMallActivity without finishing this screen, so Back returns here.
            case R.id.iv_main_qvgg:////跳去月相商城页面
                startActivity(new Intent(this,ShoppingMallActivity.class));
                break;
            case R.id.tv_main_lijijihuo:////立即激活跳往借款协议界面
                startActivity(new Intent(this,LoanAgreementActivity.class));
                break;
            case R.id.ll_main_weatherquery:////根据经纬度进行天气查询
                startActivity(new Intent(this,WeatherQueryActivity.class));
                break;
            case R.id.ll_main_breakrulesquery://违章查询 根据车辆信息进行查询
                startActivity(new Intent(this,BreakRulesQueryActivity.class));
                break;
            case R.id.ll_main_exchangeratequery://外汇转换
                startActivity(new Intent(this,ExchangeRateQueryActivity.class));
                break;
            case R.id.ll_main_Locationquery://根据经纬度进行地址查询
                startActivity(new Intent(this,LocationQueryActivity.class));
                break;
            case R.id.ll_main_cartype://根据车牌号查询车系类别
                startActivity(new Intent(this,CarTypeActivity.class));
                break;
            case R.id.ll_main_issuingbankquery://根据银行卡号查询银行名称
                startActivity(new Intent(this,IssuingBankActivity.class));
                break;

            // These two entries open the same MainTabActivity with "type" "0" or "1" and then
            // finish this activity. Pressing Back there does not return to this screen.
            case R.id.ll_main_huankuang:////换框
                startActivity(new Intent(this,MainTabActivity.class).putExtra("type","0"));
                finish();
                break;
            case R.id.ll_main_wode://我的
                startActivity(new Intent(this,MainTabActivity.class).putExtra("type","1"));
                finish();
                break;
        }
    }

    //轮播图适配器
    class NetWorkImageHolderView implements Holder<String> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            // FIT_XY stretches each advert image to fill the banner exactly, whatever its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // A null URL shows bj_login directly. Otherwise Glide shows bj_login as a placeholder
            // until the image loads.
            if (data!=null){
                // Glide.with(MainActivity.this) ties the load to this activity's lifecycle, not to
                // the holder's context.
                Glide.with(MainActivity.this).load(data).placeholder(R.drawable.bj_login).into(imageView);
            }else {
                imageView.setImageResource(R.drawable.bj_login);
            }
        }
    }
}
