/*
 * Shared base for the lookup screens. It sets the title, the back area and one query button, and
 * sends requests through HttpUtil. A subclass calls initView after setContentView and implements
 * query to check its input and call get. It passes get a Result, which reads the reply once get
 * has accepted it.
 */
package com.example.axehome.easycredit.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.utils.HttpUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页各查询页的公共部分：标题栏，查询按钮，通过HttpUtil请求外部接口
 */
public abstract class QueryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * initView sets this, and onClick compares the clicked view's id with it. Each subclass must
     * therefore call initView with the id of its own button.
     */
    private int mQueryId;//查询按钮

    protected void initView(String title, int queryId) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        mQueryId = queryId;
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(queryId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mQueryId) {
            query();
        } else if (v.getId() == R.id.rl_title_back) {
            finish();
        }
    }

    /**
     * 检查输入并查询
     */
    protected abstract void query();

    /**
     * 查询成功时显示结果
     */
    protected interface Result {
        void show(JSONObject jo, String response) throws JSONException;
    }

    /**
     * 发送查询；接口返回成功时交给result，否则提示接口的说明
     * （聚合接口是status/msg，银行卡接口是error_code/reason）
     */
    protected void get(final String name, String url, RequestParams params, final Result result) {
        HttpUtil.get(this, url, params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Network and HTTP failures are only logged, labelled with name.
                Log.e("aaa", "---" + name + "--error-->" + throwable.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.e("aaa", "---" + name + "---->" + responseString);
                try {
                    JSONObject jo = new JSONObject(responseString);
                    boolean bank = jo.has("error_code");
                    // The reply format is chosen by whether error_code exists.
                    // {"error_code":0,...} goes to result. {"status":205,"msg":...} with no
                    // error_code shows msg in a toast.
                    if (jo.getInt(bank ? "error_code" : "status") == 0) {
                        result.show(jo, responseString);
                    } else {
                        Toast.makeText(QueryActivity.this, jo.getString(bank ? "reason" : "msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // This catches a missing key, a body that is not JSON, and a JSONException
                    // thrown by result.show, so none of them reach the user.
                    e.printStackTrace();
                }
            }
        });
    }
}
