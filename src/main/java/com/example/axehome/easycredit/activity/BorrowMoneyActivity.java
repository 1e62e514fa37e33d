/*
 * Loan confirmation screen. On open it posts the user id to fetch a loan quote, then shows the
 * amount, interest, reserve, risk, platform and SMS fees and the total. The quote also supplies
 * the one_id and amount kept in fields, and the confirm button sends these back when applying.
 * Both requests are asynchronous, and the screen closes only when the application's result code is
 * 0.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.SingleBorrow;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款：展示借款金额和各项费用，确认后申请借款
 */
public class BorrowMoneyActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvMoney, mTvInterest, mTvReserve, mTvRisk, mTvPlatform, mTvSms, mTvAll;
    /**
     * Both are filled only from a successful quote response and stay empty strings until then, so
     * confirming earlier sends empty one_id and borrow_money values.
     */
    private String mOneId = "", mMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money);
        initView();
        showLoan();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("借款");
        mTvMoney = findViewById(R.id.tv_borrow_money);
        mTvInterest = findViewById(R.id.tv_borrow_interest);
        mTvReserve = findViewById(R.id.tv_borrow_reserve);
        mTvRisk = findViewById(R.id.tv_borrow_risk);
        mTvPlatform = findViewById(R.id.tv_borrow_platform);
        mTvSms = findViewById(R.id.tv_borrow_sms);
        mTvAll = findViewById(R.id.tv_borrow_all);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_borrow_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_borrow_commit://确认借款
                addLoan();
                break;
            case R.id.rl_title_back://返回
                finish();
                break;
        }
    }

    /**
     * 展示借款信息
     */
    private void showLoan() {
        // Runs once from onCreate; its response supplies both the displayed figures and the values
        // addLoan later sends.
        OkHttpUtils.post()
                .url(NetConfig.showLoanOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged, so the views keep their layout text
                        // and the fields stay empty.
                        Log.e("aaa", "---借款信息--error-->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---借款信息---->" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // Any result other than 0 shows the server msg and returns before the
                            // fields or views are touched; a body that is not JSON, or lacks
                            // result or msg, is only printed.
                            if (jo.getInt("result") != 0) {
                                Toast.makeText(BorrowMoneyActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The JSONObject served only to check the code; the same text is
                            // parsed again with Gson to get the typed bean.
                            SingleBorrow.DataBean d = new Gson().fromJson(response, SingleBorrow.class).getData();
                            mOneId = d.getOne_id();
                            // This amount, read through the bean's getter as named, is the exact
                            // value addLoan sends as borrow_money.
                            mMoney = d.getLoan_moey();
                            mTvMoney.setText(mMoney);
                            mTvInterest.setText(d.getLoan_interest());
                            mTvReserve.setText(d.getLoan_reserve());
                            mTvRisk.setText(d.getRisk_service());
                            mTvPlatform.setText(d.getPlatform_service());
                            mTvSms.setText(d.getSms_service());
                            mTvAll.setText(d.getAll_money());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 申请借款
     */
    private void addLoan() {
        // Sends back the one_id and amount captured by showLoan, so the application refers to the
        // quote that was shown.
        OkHttpUtils.post()
                .url(NetConfig.addLoanOrderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .addParams("one_id", mOneId)
                .addParams("borrow_money", mMoney)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---申请借款--error-->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---申请借款---->" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // The server msg is shown whatever the result, so the user sees both
                            // success and failure text.
                            Toast.makeText(BorrowMoneyActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            // Only result 0 closes the screen; on failure the user stays here and
                            // can press confirm again.
                            if (jo.getInt("result") == 0) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
