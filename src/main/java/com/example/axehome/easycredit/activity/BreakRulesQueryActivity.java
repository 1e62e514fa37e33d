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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询
 */
public class BreakRulesQueryActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtCarNo, mEtEngineNo;//车牌号，发动机号
    private TextView mTvResult;//违章记录，一条一行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rules_query);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("违章查询");
        mEtCarNo = (EditText) findViewById(R.id.et_breakrules_carno);
        mEtEngineNo = (EditText) findViewById(R.id.et_breakrules_engineno);
        mTvResult = (TextView) findViewById(R.id.tv_breakrules_result);
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_breakrules_query).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_breakrules_query:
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
        String engineNo = mEtEngineNo.getText().toString().trim();
        if (TextUtils.isEmpty(engineNo)) {
            Toast.makeText(this, "请输入发动机号", Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("carno", carNo);
        params.put("engineno", engineNo);
        HttpUtil.get(this, NetConfig.breakRulesQueryUrl, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.e("aaa", "---违章查询--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---违章查询---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    if (jo.getInt("status") == 0) {
                        JSONArray list = jo.getJSONObject("result").getJSONArray("list");
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            sb.append(item.getString("time")).append(" ").append(item.getString("address"))
                                    .append(" ").append(item.getString("content")).append(" 罚款")
                                    .append(item.getString("price")).append("元 扣").append(item.getString("score")).append("分\n");
                        }
                        //没有违章时显示接口的msg
                        mTvResult.setText(list.length() == 0 ? jo.getString("msg") : sb.toString().trim());
                    } else {
                        Toast.makeText(BreakRulesQueryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
