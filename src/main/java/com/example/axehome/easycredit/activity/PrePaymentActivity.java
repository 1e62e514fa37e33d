/*
 * Loads the user's current order and its amount due, then lets the user repay it. Subclasses
 * override getWay to give a repayment method. A null way means early repayment, which changes only
 * the title and whether refund_way is sent. repay needs the order id from the first request, so
 * repaying is refused until that request has succeeded.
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提前还款；银行卡、支付宝、微信还款页继承它，只换还款方式
 */
public class PrePaymentActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvMoney;//应还金额
    /**
     * Stays null until getBorrowDetail gets a result of 0, and repay checks it before sending.
     */
    private String mOrderId;

    //还款方式（refund_way），提前还款不传
    protected String getWay() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_payment);
        initView();
        getBorrowDetail();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getWay() == null ? "提前还款" : getWay() + "还款");
        mTvMoney = findViewById(R.id.tv_prepayment_money);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_prepayment_repay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prepayment_repay:
                repay();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    private void getBorrowDetail() {
        // Asks the server, using the saved user id, for the order to repay. On a result of 0 the
        // amount due and the order id are taken from data.
        OkHttpUtils.post().url(NetConfig.showMaxOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa", "----应还金额--error->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa", "----应还金额--->" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        // Any other result leaves the amount blank and mOrderId unset, and the
                        // user sees no message.
                        if (new JSONObject(response).getInt("result") == 0) {
                            BorrowDetail.DataBean d = new Gson().fromJson(response, BorrowDetail.class).getData();
                            mTvMoney.setText(d.getRefund_money());
                            mOrderId = d.getOrder_id();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void repay() {
        // This is also true while the detail request is still running, so a quick tap shows 暂无订单
        // even when an order exists.
        if (TextUtils.isEmpty(mOrderId)) {
            Toast.makeText(this, "暂无订单", Toast.LENGTH_SHORT).show();
            return;
        }
        PostFormBuilder url = OkHttpUtils.post().url(NetConfig.refundOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .addParams("order_id", mOrderId);
        // refund_way is added only for subclasses. The builder is changed in place, so it is the
        // same object that gets built afterwards.
        if (getWay() != null) {
            url.addParams("refund_way", getWay());
        }
        url.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa", "----还款--error->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa", "----还款--->" + response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        // The server's msg is shown for every reply that has one. Only a result of
                        // 0 closes the screen, so after a failed repayment the user stays here and
                        // can try again.
                        Toast.makeText(PrePaymentActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (jo.getInt("result") == 0) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
