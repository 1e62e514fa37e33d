/*
 * Fetches daily weather for a typed latitude and longitude and lists one row per day, using the
 * shared query flow of QueryActivity.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.adapters.WeatherQueryLvAdapter;
import com.example.axehome.easycredit.bean.Weather;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 天气查询
 */
public class WeatherQueryActivity extends QueryActivity {

    private EditText mEtLat, mEtLng;//纬度，经度
    private ListView mLv;//每天的天气

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_query);
        initView("天气查询", R.id.tv_weather_query);
        mEtLat = findViewById(R.id.et_weather_lat);
        mEtLng = findViewById(R.id.et_weather_lng);
        mLv = findViewById(R.id.lv_weather);
    }

    @Override
    protected void query() {
        String lat = mEtLat.getText().toString().trim();
        String lng = mEtLng.getText().toString().trim();
        // Both values must be non-empty after trimming. No number check is made here.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            Toast.makeText(this, "请输入经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        // The two values are joined into one location value, latitude first. For example, 30.5 and
        // 114.3 become "30.5,114.3".
        params.put("location", lat + "," + lng);
        get("天气查询", NetConfig.weatherQueryUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) {
                // The reply is parsed again with Gson instead of using jo, so result.daily becomes
                // a list of Weather beans. Each successful query sets a new adapter, which
                // replaces the previous list.
                Weather weather = new Gson().fromJson(response, Weather.class);
                mLv.setAdapter(new WeatherQueryLvAdapter(WeatherQueryActivity.this, weather.getResult().getDaily()));
            }
        });
    }
}
