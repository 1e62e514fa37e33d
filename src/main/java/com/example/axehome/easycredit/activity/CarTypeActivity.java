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
 * 车牌号查车型
 */
public class CarTypeActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtCarNo;//车牌号
    private TextView mTvResult;//车型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("车型查询");
        mEtCarNo = (EditText) findViewById(R.id.et_cartype_carno);
        mTvResult = (TextView) findViewById(R.id.tv_cartype_result);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_cartype_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cartype_query:
                query();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    private void query() {
        String carNo = mEtCarNo.getText().toString().trim();
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("carno", carNo);
        HttpUtil.get(this, NetConfig.carTypeQueryUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---车型查询--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---车型查询---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("status") == 0) {
                        mTvResult.setText(jo.getJSONObject("result").getString("type"));
                    } else {
                        Toast.makeText(CarTypeActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
