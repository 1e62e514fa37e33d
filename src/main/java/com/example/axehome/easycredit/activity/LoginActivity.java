/*
 * Signs the user in with a phone number and password, saves the returned user id, and opens the
 * home screen. When a saved user id already exists, onCreate goes straight to home without showing
 * the form. The id saved here through MyUtils is the value the next launch checks, so the login
 * and the early exit in onCreate depend on the same stored value.
 */
package com.example.axehome.easycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.axehome.easycredit.MainActivity;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.Login;
import com.example.axehome.easycredit.config.NetConfig;
import com.example.axehome.easycredit.utils.MyUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：保存用户id后进入首页，已登录过的直接进入首页
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtPhone, mEtPwd;//手机号，密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any non-empty saved id counts as logged in. The activity finishes and returns before
        // setContentView, so no views exist and initView must not run.
        if (!TextUtils.isEmpty(MyUtils.getUserId())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        initView();
    }

    private void initView() {
        RelativeLayout mRlBack = findViewById(R.id.rl_title_back);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("登录");
        mEtPhone = findViewById(R.id.et_login_phone);
        mEtPwd = findViewById(R.id.et_login_pwd);
        TextView mTvLogin = findViewById(R.id.tv_login_login);
        mRlBack.setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login_login:
                login();
                break;
            case R.id.rl_title_back:
                finish();
                break;
        }
    }

    private void login() {
        // Both fields are trimmed. The phone is checked first, so when both are empty only the
        // phone prompt appears and no request is made.
        String phone = mEtPhone.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
        } else {
            // Sent as a form post with user_phone and user_password. The reply is handled in the
            // callbacks below.
            OkHttpUtils
                    .post()
                    .url(NetConfig.loginUrl)
                    .addParams("user_phone", phone)
                    .addParams("user_password", pwd)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure is only logged, and the user sees no message.
                            Log.e("aaa", "---登录--error-->" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("aaa", "---登录---->" + response);
                            // An empty body is ignored and no message is shown.
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int result = jsonObject.getInt("result");
                                    String msg = jsonObject.getString("msg");
                                    // The server's msg is shown whether or not the login
                                    // succeeded.
                                    Toast.makeText(LoginActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                                    // A result of 0 means success. The body is then parsed again
                                    // with Gson to get data.user_id, which is stored under the key
                                    // user_id before home opens and this screen finishes.
                                    if (result == 0) {
                                        Login login = new Gson().fromJson(response, Login.class);
                                        MyUtils.putSpuString("user_id", login.getData().getUser_id());
                                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A missing result or msg key ends up here, so the user sees
                                    // nothing.
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }
    }
}
