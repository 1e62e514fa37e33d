/*
 * Currency converter. On open it fetches the currency list through the inherited get helper, fills
 * both spinners with names and keeps the codes in a parallel list. Converting sends the codes at
 * the two selected positions plus the typed amount. It then shows the converted amount followed by
 * the target currency name.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.config.NetConfig;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 汇率换算
 */
public class ExchangeRateQueryActivity extends QueryActivity {

    private Spinner mSpFrom, mSpTo;//原货币，目标货币
    private EditText mEtAmount;//金额
    private TextView mTvResult;//换算结果
    /**
     * Index i matches spinner position i because codes and names are filled in the same loop; the
     * list stays empty until the currency list loads.
     */
    private List<String> mCodes = new ArrayList<>();//货币代码，与下拉框的名称一一对应

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate_query);
        initView("汇率换算", R.id.tv_exchange_convert);
        mSpFrom = findViewById(R.id.sp_exchange_from);
        mSpTo = findViewById(R.id.sp_exchange_to);
        mEtAmount = findViewById(R.id.et_exchange_amount);
        mTvResult = findViewById(R.id.tv_exchange_result);
        getCurrency();
    }

    /**
     * 货币种类
     */
    private void getCurrency() {
        get("货币种类", NetConfig.currencyUrl, null, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                JSONArray result = jo.getJSONArray("result");
                List<String> names = new ArrayList<>();
                for (int i = 0; i < result.length(); i++) {
                    mCodes.add(result.getJSONObject(i).getString("currency"));
                    names.add(result.getJSONObject(i).getString("name"));
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<>(ExchangeRateQueryActivity.this,
                        android.R.layout.simple_spinner_dropdown_item, names);
                // Both spinners share one adapter, so they list the same currencies in the same
                // order.
                mSpFrom.setAdapter(adapter);
                mSpTo.setAdapter(adapter);
            }
        });
    }

    /**
     * 换算
     */
    @Override
    protected void query() {
        String amount = mEtAmount.getText().toString().trim();
        // An empty code list means the currencies have not loaded, so selected positions cannot be
        // mapped to codes and no request is made.
        if (mCodes.isEmpty()) {
            Toast.makeText(this, "请选择货币", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(this, "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // Positions map straight into mCodes; for example, spinner position 2 sends the third code
        // received.
        params.put("from", mCodes.get(mSpFrom.getSelectedItemPosition()));
        params.put("to", mCodes.get(mSpTo.getSelectedItemPosition()));
        params.put("amount", amount);
        get("汇率换算", NetConfig.convertUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                JSONObject result = jo.getJSONObject("result");
                // For example, camount "6.5" with toname "X" is shown as "6.5 X".
                mTvResult.setText(result.getString("camount") + " " + result.getString("toname"));
            }
        });
    }
}
