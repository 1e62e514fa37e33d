/*
 * Turns a latitude and longitude typed by the user into an address and shows it, using the shared
 * query flow from QueryActivity.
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
 * 经纬度查地址
 */
public class LocationQueryActivity extends QueryActivity {

    private EditText mEtLat, mEtLng;//纬度，经度
    private TextView mTvResult;//地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_query);
        initView("地址查询", R.id.tv_location_query);
        mEtLat = findViewById(R.id.et_location_lat);
        mEtLng = findViewById(R.id.et_location_lng);
        mTvResult = findViewById(R.id.tv_location_result);
    }

    @Override
    protected void query() {
        // Both values are trimmed and both must be non-empty. They are sent as typed, with no
        // number or range check here.
        String lat = mEtLat.getText().toString().trim();
        String lng = mEtLng.getText().toString().trim();
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            Toast.makeText(this, "请输入经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // They are sent as two separate fields, unlike the weather query, which joins them into
        // one.
        params.put("lat", lat);
        params.put("lng", lng);
        get("地址查询", NetConfig.locationQueryUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                // This runs only after the base class has accepted the status code. A reply
                // without result.address throws JSONException, which the base class catches.
                mTvResult.setText(jo.getJSONObject("result").getString("address"));
            }
        });
    }
}
