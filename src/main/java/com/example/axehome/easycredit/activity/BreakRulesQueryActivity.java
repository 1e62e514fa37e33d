/*
 * Traffic violation query. It checks that plate number and engine number are both filled, then
 * passes them as carno and engineno to the inherited get helper. The Result callback reads
 * result.list and writes one line per violation into the result view. When the list is empty it
 * shows the response msg instead.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 违章查询
 */
public class BreakRulesQueryActivity extends QueryActivity {

    private EditText mEtCarNo, mEtEngineNo;//车牌号，发动机号
    private TextView mTvResult;//违章记录，一条一行

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_rules_query);
        initView("违章查询", R.id.tv_breakrules_query);
        mEtCarNo = findViewById(R.id.et_breakrules_carno);
        mEtEngineNo = findViewById(R.id.et_breakrules_engineno);
        mTvResult = findViewById(R.id.tv_breakrules_result);
    }

    @Override
    protected void query() {
        String carNo = mEtCarNo.getText().toString().trim();
        // The plate is checked before the engine number, so with both empty only the plate prompt
        // appears and no request is sent.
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
        get("违章查询", NetConfig.breakRulesQueryUrl, params, new Result() {
            @Override
            public void show(JSONObject jo, String response) throws JSONException {
                // Expects result to be an object holding a list array; if either key is missing,
                // show throws JSONException and the view keeps its old text.
                JSONArray list = jo.getJSONObject("result").getJSONArray("list");
                // The trailing newline after the last entry is removed by trim before the text is
                // displayed.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.getJSONObject(i);
                    // Each violation becomes one line of time, address, content, fine and points.
                    // For example, time T, address A, content C, price 200 and score 3 give "T A C
                    // 罚款200元 扣3分".
                    sb.append(item.getString("time")).append(" ").append(item.getString("address"))
                            .append(" ").append(item.getString("content")).append(" 罚款")
                            .append(item.getString("price")).append("元 扣").append(item.getString("score")).append("分\n");
                }
                //没有违章时显示接口的msg
                mTvResult.setText(list.length() == 0 ? jo.getString("msg") : sb.toString().trim());
            }
        });
    }
}
