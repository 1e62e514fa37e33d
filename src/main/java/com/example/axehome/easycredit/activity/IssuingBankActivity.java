/*
 * Looks up the bank that issued a card number typed by the user and shows the bank name. The title
 * bar, the query button and the reply check come from QueryActivity. This class supplies only the
 * layout, the input check and how to read a successful reply.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.config.NetConfig;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡号查发卡行
 */
public class IssuingBankActivity extends QueryActivity {

    private EditText mEtCard;//银行卡号
    private TextView mTvResult;//发卡行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issuing_bank);
        initView("发卡行查询", R.id.tv_issuingbank_query);
        mEtCard = findViewById(R.id.et_issuingbank_card);
        mTvResult = findViewById(R.id.tv_issuingbank_result);
    }

    @Override
    protected void query() {
        // The input is trimmed, so a field holding only spaces counts as empty and no request is
        // sent.
        String card = mEtCard.getText().toString().trim();
        if (TextUtils.isEmpty(card)) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("bankcard", card);
        get("发卡行查询", NetConfig.bankCardInfoQueryUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                // This runs only after the base class has accepted a zero error or status code. A
                // reply without result.bankname throws JSONException, which the base class
                // catches.
                mTvResult.setText(jo.getJSONObject("result").getString("bankname"));
            }
        });
    }
}
