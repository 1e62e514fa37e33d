package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡号查发卡行
 */
public class IssuingBankActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtCard;//银行卡号
    private TextView mTvResult;//发卡行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issuing_bank);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("发卡行查询");
        mEtCard = (EditText) findViewById(R.id.et_issuingbank_card);
        mTvResult = (TextView) findViewById(R.id.tv_issuingbank_result);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_issuingbank_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_issuingbank_query:
                query();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    private void query() {
        String card = mEtCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("bankcard", card);
        HttpUtil.get(this, NetConfig.bankCardInfoQueryUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---发卡行查询--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---发卡行查询---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("error_code") == 0) {
                        mTvResult.setText(jo.getJSONObject("result").getString("bankname"));
                    } else {
                        Toast.makeText(IssuingBankActivity.this, jo.getString("reason"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
