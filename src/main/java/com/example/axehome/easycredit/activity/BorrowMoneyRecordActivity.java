/*
 * Lists the current user's loans. On open it posts the user id, and when the result code is 0 the
 * whole response is parsed into a BorrowRecord. Its data list backs a BorrowMoneyRecordLvAdapter
 * set on the ListView. Other results show the server msg, and an empty body or a network error
 * leaves the list without an adapter.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.adapters.BorrowMoneyRecordLvAdapter;
import com.example.axehome.easycredit.bean.BorrowRecord;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借款记录
 */
public class BorrowMoneyRecordActivity extends BaseActivity {

    /**
     * It receives its adapter only after a successful response, so it shows nothing before then.
     */
    private ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrow_money_record);
        ((TextView) findViewById(R.id.tv_title)).setText("借款记录");
        findViewById(R.id.rl_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLv = findViewById(R.id.lv_bmr);
        getRecord();
    }

    private void getRecord() {
        OkHttpUtils.post().url(NetConfig.showlistorderUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa", "----借款记录--error->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa", "----借款记录--->" + response);
                // An empty body is skipped instead of being parsed, because the JSONObject
                // constructor would throw on it.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (jo.getInt("result") == 0) {
                            BorrowRecord record = new Gson().fromJson(response, BorrowRecord.class);
                            // The adapter is built from the parsed data list as returned, with no
                            // filtering or sorting here.
                            mLv.setAdapter(new BorrowMoneyRecordLvAdapter(BorrowMoneyRecordActivity.this, record.getData()));
                        } else {
                            Toast.makeText(BorrowMoneyRecordActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
