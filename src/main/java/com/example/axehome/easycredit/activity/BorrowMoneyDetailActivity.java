/*
 * Shows one loan's details for the current user. A single POST sends only the user id. On result 0
 * it fills eleven text views with amount, time, way, interest, the four fees, repayment amount,
 * repayment date and status, each prefixed with its label. Any other result shows the server msg,
 * while an empty body or a network error leaves the screen unchanged.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.BorrowDetail;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款详情
 */
public class BorrowMoneyDetailActivity extends BaseActivity {

    private TextView mTvMoney, mTvTime, mTvWay, mTvLiXi;//借款金额，借款时间，借款方式，利息
    private TextView mTvFxzbj, mTvFxfwf, mTvPtfwf, mTvDxfwf;//风险准备金，风险服务费，平台服务费，短信服务费
    private TextView mTvRefundMoney, mTvRefundTime, mTvState;//还款金额，还款日期，状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money_detail);
        initView();
        getBorrowDetail();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("借款详情");
        findViewById(R.id.rl_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvMoney = findViewById(R.id.tv_bmd_money);
        mTvTime = findViewById(R.id.tv_bmd_time);
        mTvWay = findViewById(R.id.tv_bmd_way);
        mTvLiXi = findViewById(R.id.tv_bmd_lixi);
        mTvFxzbj = findViewById(R.id.tv_bmd_fxzbj);
        mTvFxfwf = findViewById(R.id.tv_bmd_fxfwf);
        mTvPtfwf = findViewById(R.id.tv_bmd_ptfwf);
        mTvDxfwf = findViewById(R.id.tv_bmd_dxfwf);
        mTvRefundMoney = findViewById(R.id.tv_bmd_refundmoney);
        mTvRefundTime = findViewById(R.id.tv_bmd_refundtime);
        mTvState = findViewById(R.id.tv_bmd_state);
    }

    private void getBorrowDetail() {
        // No order id is sent, only user_id, so the server decides which loan is returned.
        OkHttpUtils.post().url(NetConfig.showMaxOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa", "----借款详情--error->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa", "----借款详情--->" + response);
                // An empty body is skipped instead of being parsed, because the JSONObject
                // constructor would throw on it.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (jo.getInt("result") == 0) {
                            BorrowDetail.DataBean d = new Gson().fromJson(response, BorrowDetail.class).getData();
                            // String concatenation turns a null bean value into the text "null"
                            // after the label.
                            mTvMoney.setText("借款金额：" + d.getBorrow_money());
                            mTvTime.setText("借款时间：" + d.getBorrow_time());
                            mTvWay.setText("借款方式：" + d.getBorrow_way());
                            mTvLiXi.setText("利息：" + d.getLoan_interest());
                            mTvFxzbj.setText("风险准备金：" + d.getLoan_reserve());
                            mTvFxfwf.setText("风险服务费：" + d.getRisk_service());
                            mTvPtfwf.setText("平台服务费：" + d.getPlatform_service());
                            mTvDxfwf.setText("短信服务费：" + d.getSms_service());
                            mTvRefundMoney.setText("还款金额：" + d.getRefund_money());
                            mTvRefundTime.setText("还款日期：" + d.getRefund_time());
                            // Status mapping: "1" means under review and "2" means paid off. Null,
                            // empty or "0" means awaiting repayment, and any other value, for
                            // example "3", shows overdue.
                            String state = d.getRefund_state();
                            mTvState.setText("状态：" + ("1".equals(state) ? "审核中" : "2".equals(state) ? "已还清"
                                    : TextUtils.isEmpty(state) || "0".equals(state) ? "待还款" : "已逾期"));
                        } else {
                            Toast.makeText(BorrowMoneyDetailActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
