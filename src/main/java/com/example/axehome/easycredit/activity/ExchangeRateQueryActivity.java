package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇率换算
 */
public class ExchangeRateQueryActivity extends BaseActivity implements View.OnClickListener {

    private Spinner mSpFrom, mSpTo;//原货币，目标货币
    private EditText mEtAmount;//金额
    private TextView mTvResult;//换算结果
    private List<String> mCodes = new ArrayList<>();//货币代码，与下拉框的名称一一对应

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate_query);
        initView();
        getCurrency();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("汇率换算");
        mSpFrom = (Spinner) findViewById(R.id.sp_exchange_from);
        mSpTo = (Spinner) findViewById(R.id.sp_exchange_to);
        mEtAmount = (EditText) findViewById(R.id.et_exchange_amount);
        mTvResult = (TextView) findViewById(R.id.tv_exchange_result);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_exchange_convert).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange_convert:
                convert();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    /**
     * 货币种类
     */
    private void getCurrency() {
        HttpUtil.get(this, NetConfig.currencyUrl, null, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---货币种类--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---货币种类---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("status") == 0) {
                        JSONArray result = jo.getJSONArray("result");
                        List<String> names = new ArrayList<>();
                        for (int i = 0; i < result.length(); i++) {
                            mCodes.add(result.getJSONObject(i).getString("currency"));
                            names.add(result.getJSONObject(i).getString("name"));
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(ExchangeRateQueryActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, names);
                        mSpFrom.setAdapter(adapter);
                        mSpTo.setAdapter(adapter);
                    } else {
                        Toast.makeText(ExchangeRateQueryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 换算
     */
    private void convert() {
        String amount = mEtAmount.getText().toString().trim();
        if (mCodes.isEmpty()) {
            Toast.makeText(this, "请选择货币", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("from", mCodes.get(mSpFrom.getSelectedItemPosition()));
        params.put("to", mCodes.get(mSpTo.getSelectedItemPosition()));
        params.put("amount", amount);
        HttpUtil.get(this, NetConfig.convertUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---汇率换算--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---汇率换算---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("status") == 0) {
                        JSONObject result = jo.getJSONObject("result");
                        mTvResult.setText(result.getString("camount") + " " + result.getString("toname"));
                    } else {
                        Toast.makeText(ExchangeRateQueryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
