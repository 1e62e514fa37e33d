/*
 * Builds the "mine" screen. It inflates the layout, sends taps on two views to CreditLoanActivity
 * and CarRenZhengActivity, and posts the stored user id to the user-info endpoint without
 * blocking. onCreateView runs initView before getUserData, so the phone and edu TextViews are
 * bound before the network callback writes to them. The reply is read twice: first as a raw
 * JSONObject to check that result is 0, then through Gson into Login to fill the two views.
 */
package com.example.axehome.easycredit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.activity.CarRenZhengActivity;
import com.example.axehome.easycredit.activity.CreditLoanActivity;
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
 * 我的
 */
public class MineFragment extends Fragment implements View.OnClickListener {

    private TextView mTvPhone;
    private TextView mTvEdu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        getUserData();
        return view;
    }

    private void initView(View view) {
        mTvPhone = view.findViewById(R.id.tv_mine_phone);
        mTvEdu = view.findViewById(R.id.tv_mine_edu);
        view.findViewById(R.id.tv_mine_credit).setOnClickListener(this);
        view.findViewById(R.id.tv_mine_car).setOnClickListener(this);
    }

    private void getUserData() {
        // MyUtils.getUserId gives "" when no id was ever stored, and that empty value is sent
        // unchanged as user_id.
        OkHttpUtils.post().url(NetConfig.showUserUrl)
                .addParams("user_id", MyUtils.getUserId())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("aaa", "----获取用户信息--error->" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("aaa", "----获取用户信息--->" + response);
                // A null or empty body skips parsing, so both TextViews keep whatever the layout
                // gave them.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        // Any result other than 0 leaves the views unchanged. A body with no
                        // result key throws JSONException, which is only printed.
                        if (jo.getInt("result") == 0) {
                            Login login = new Gson().fromJson(response, Login.class);
                            mTvPhone.setText(login.getData().getUser_phone());
                            mTvEdu.setText(login.getData().getLoan_amount());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered in initView act on a click; any other view falls through
        // with no effect.
        switch (v.getId()) {
            case R.id.tv_mine_credit:
                startActivity(new Intent(getActivity(), CreditLoanActivity.class));
                break;
            case R.id.tv_mine_car:
                startActivity(new Intent(getActivity(), CarRenZhengActivity.class));
                break;
        }
    }
}
