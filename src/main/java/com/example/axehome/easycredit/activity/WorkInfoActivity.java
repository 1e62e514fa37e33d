/*
 * Edits the user's work details as one credit step on the shared flow of CreditStepActivity.
 * onCreate loads the saved details, showData fills the nine inputs, and commit posts them.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.WorkInfo;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 工作信息
 */
public class WorkInfoActivity extends CreditStepActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_info);
        // The nine input ids, the nine values in showData and the nine field names in commit
        // follow the same order, job_name first and month_money last.
        initView("工作信息", "workinfo", R.id.tv_workinfo_commit, R.id.et_workinfo_name, R.id.et_workinfo_phone,
                R.id.et_workinfo_address, R.id.et_workinfo_street, R.id.et_workinfo_industry, R.id.et_workinfo_position,
                R.id.et_workinfo_department, R.id.et_workinfo_time, R.id.et_workinfo_money);
        show(NetConfig.showWorkInfoUrl);
    }

    @Override
    protected void showData(String response) {
        WorkInfo.DataBean d = new Gson().fromJson(response, WorkInfo.class).getData();
        setTexts(d.getJob_name(), d.getJob_phone(), d.getJob_address(), d.getJob_street(), d.getJob_industry(),
                d.getJob_position(), d.getJob_department(), d.getJob_time(), d.getMonth_money());
    }

    @Override
    protected void commit(boolean update) {
        // When update is true the data goes to the update address, otherwise to the add address. A
        // null builder from form means nothing is sent.
        PostFormBuilder builder = form(update ? NetConfig.updateWorkInfoUrl : NetConfig.addWorkInfoUrl,
                "job_name", "job_phone", "job_address", "job_street", "job_industry", "job_position",
                "job_department", "job_time", "month_money");
        if (builder != null) {
            send(builder);
        }
    }
}
