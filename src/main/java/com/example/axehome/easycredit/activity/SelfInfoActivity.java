/*
 * Edits the user's personal details as one credit step, using the load, fill and submit flow of
 * CreditStepActivity. onCreate loads the saved details, showData fills the ten inputs, and commit
 * posts them.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.UserInfo;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 个人信息
 */
public class SelfInfoActivity extends CreditStepActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_info);
        // The ten input ids here, the ten values in showData and the ten field names in commit are
        // listed in the same order, name first and type last. Keep the three lists aligned when a
        // field is added or moved.
        initView("个人信息", "selfinfo", R.id.tv_selfinfo_commit, R.id.et_selfinfo_name, R.id.et_selfinfo_id,
                R.id.et_selfinfo_education, R.id.et_selfinfo_marriage, R.id.et_selfinfo_address, R.id.et_selfinfo_street,
                R.id.et_selfinfo_qq, R.id.et_selfinfo_register, R.id.et_selfinfo_school, R.id.et_selfinfo_type);
        show(NetConfig.queryUserInfoUrl);
    }

    @Override
    protected void showData(String response) {
        UserInfo.DataBean d = new Gson().fromJson(response, UserInfo.class).getData();
        setTexts(d.getPersonal_name(), d.getPersonal_id(), d.getPersonal_education(), d.getPersonal_marriage(),
                d.getPersonal_address(), d.getPersonal_street(), d.getPersonal_qq(), d.getPersonal_register(),
                d.getPersonal_school(), d.getPersonal_type());
    }

    @Override
    protected void commit(boolean update) {
        // When update is true the update address is used instead of the first-time one. Nothing is
        // sent when form returns null.
        PostFormBuilder builder = form(update ? NetConfig.updateInfoeUrl : NetConfig.personInfoeUrl,
                "personal_name", "personal_id", "personal_education", "personal_marriage", "personal_address",
                "personal_street", "personal_qq", "personal_register", "personal_school", "personal_type");
        if (builder != null) {
            send(builder);
        }
    }
}
