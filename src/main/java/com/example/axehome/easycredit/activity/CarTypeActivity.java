/*
 * Looks up a vehicle type by plate number. An empty trimmed plate shows a prompt and sends
 * nothing. Otherwise the plate goes as carno to the inherited get helper, and the callback writes
 * result.type into the result view.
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
 * 车牌号查车型
 */
public class CarTypeActivity extends QueryActivity {

    private EditText mEtCarNo;//车牌号
    private TextView mTvResult;//车型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_type);
        initView("车型查询", R.id.tv_cartype_query);
        mEtCarNo = findViewById(R.id.et_cartype_carno);
        mTvResult = findViewById(R.id.tv_cartype_result);
    }

    @Override
    protected void query() {
        String carNo = mEtCarNo.getText().toString().trim();
        // Trimming first means a plate made only of spaces counts as empty.
        if (TextUtils.isEmpty(carNo)) {
            Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("carno", carNo);
        get("车型查询", NetConfig.carTypeQueryUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                // If result or type is missing, show throws JSONException and the view keeps its
                // previous text.
                mTvResult.setText(jo.getJSONObject("result").getString("type"));
            }
        });
    }
}
