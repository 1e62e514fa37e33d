/*
 * Shared base for the credit verification steps. A subclass calls initView with its title, an SP
 * key and its view ids, then calls show(url) to fetch saved data, and it implements showData and
 * commit. On the commit click the base picks add or update by whether the SP key holds the current
 * user id. The subclass builds a form, often with form or photo, and calls send, which adds
 * user_id and posts it. On result 0, send stores the user id under the key and closes the screen.
 */
package com.example.axehome.easycredit.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.utils.MyUtils;
import com.example.axehome.easycredit.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信用认证各步骤的公共部分：展示已保存的信息，按SP键选择添加或修改，提交后显示服务器的msg
 */
public abstract class CreditStepActivity extends BaseActivity implements View.OnClickListener {

    private String mKey;//首次添加成功后存用户id的SP键
    /**
     * The order here follows the ids given to initView and is the order that setTexts and form
     * use.
     */
    protected EditText[] mEts;//输入框，提示文字即名称

    /**
     * Must be called after setContentView because it looks up views; etIds may be empty for steps
     * that only upload photos.
     */
    protected void initView(String title, String key, int commitId, int... etIds) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        mKey = key;
        mEts = new EditText[etIds.length];
        for (int i = 0; i < etIds.length; i++) {
            mEts[i] = findViewById(etIds[i]);
        }
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(commitId).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_title_back) {
            finish();
        } else {//提交
            // Update is chosen only when the key exists and holds the current user's id, so an
            // earlier submission by a different user on this device still leads to an add.
            commit(SPUtils.contains(this, mKey) && MyUtils.getUserId().equals(SPUtils.get(this, mKey, "")));
        }
    }

    /**
     * 提交，update为true时修改，否则添加
     */
    protected abstract void commit(boolean update);

    /**
     * 展示服务器返回的已保存信息
     */
    protected abstract void showData(String response);

    protected void show(String url) {
        OkHttpUtils.post()
                .url(url)
                .addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---展示信息--error-->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---展示信息---->" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            // showData runs only on result 0 when data is not the empty string; a
                            // missing data key throws JSONException, which is only printed.
                            if (jo.getInt("result") == 0 && !"".equals(jo.get("data"))) {
                                showData(response);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    protected void setTexts(String... values) {
        for (int i = 0; i < values.length; i++) {
            // Values map to inputs by index, so passing more values than inputs set in initView
            // throws ArrayIndexOutOfBoundsException.
            mEts[i].setText(values[i]);
        }
    }

    /**
     * 输入框的值按keys加入表单；有空的提示“请输入…”并返回null
     */
    protected PostFormBuilder form(String url, String... keys) {
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Keys pair with mEts by index. The first empty trimmed field stops the loop with a prompt
        // built from its hint, so a hint X gives "请输入X" and no partial form is returned.
        for (int i = 0; i < keys.length; i++) {
            String value = mEts[i].getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                Toast.makeText(this, "请输入" + mEts[i].getHint(), Toast.LENGTH_SHORT).show();
                return null;
            }
            builder.addParams(keys[i], value);
        }
        return builder;
    }

    /**
     * 照片转成base64，包成{"key":"base64"}，同车辆认证
     */
    protected String photo(String key, Bitmap bitmap) {
        // The caller sends this JSON string, not the bare base64, as the form value; if the put
        // fails, the failure is printed and "{}" is returned.
        JSONObject jo = new JSONObject();
        try {
            jo.put(key, MyUtils.bitmapToBase64(bitmap));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo.toString();
    }

    /**
     * 发送表单，成功时记下SP键并关闭
     */
    protected void send(PostFormBuilder builder) {
        // user_id is added here to whatever parameters the subclass put in the builder.
        builder.addParams("user_id", MyUtils.getUserId())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("aaa", "---提交信息--error-->" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("aaa", "---提交信息---->" + response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            Toast.makeText(CreditStepActivity.this, "" + jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            if (jo.getInt("result") == 0) {
                                // Storing the user id under the step's key is what sends the next
                                // commit from this device to the update URL.
                                MyUtils.putSpuString(mKey, MyUtils.getUserId());
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
