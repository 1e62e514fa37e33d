package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.adapters.WeatherQueryLvAdapter;
import com.example.axehome.easycredit.bean.Weather;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.HttpUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 天气查询
 */
public class WeatherQueryActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtLat, mEtLng;//纬度，经度
    private ListView mLv;//每天的天气

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_query);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("天气查询");
        mEtLat = (EditText) findViewById(R.id.et_weather_lat);
        mEtLng = (EditText) findViewById(R.id.et_weather_lng);
        mLv = (ListView) findViewById(R.id.lv_weather);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_weather_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_weather_query:
                query();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    private void query() {
        String lat = mEtLat.getText().toString().trim();
        String lng = mEtLng.getText().toString().trim();
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            Toast.makeText(this, "请输入经纬度", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("location", lat + "," + lng);
        HttpUtil.get(this, NetConfig.weatherQueryUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---天气查询--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---天气查询---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("status") == 0) {
                        Weather weather = new Gson().fromJson(responseString, Weather.class);
                        mLv.setAdapter(new WeatherQueryLvAdapter(WeatherQueryActivity.this, weather.getResult().getDaily()));
                    } else {
                        Toast.makeText(WeatherQueryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
