/*
 * Hosts the repayment tab and the mine tab in one frame and switches between them. The home button
 * leaves for the main screen. The tab comes from the string extra type, is kept in mType and is
 * rebuilt in onStart, so onCreate must set mType before the first onStart.
 */
package com.example.axehome.easycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.axehome.easycredit.MainActivity;
import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.fragment.MineFragment;
import com.example.axehome.easycredit.fragment.RePaymentFragment;

/**
 * 还款 / 我的 两个标签页，type "0" 还款，"1" 我的
 */
public class MainTabActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitle;
    private TextView mTvHuanKuan, mTvWoDe;
    /**
     * "1" means the mine tab. Any other value, including null when the extra is missing, shows the
     * repayment tab.
     */
    private String mType;//当前标签

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        initView();
        // Read after initView and before onStart, which uses it to show the first tab.
        mType = getIntent().getStringExtra("type");
    }

    private void initView() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvHuanKuan = findViewById(R.id.tv_maintab_huankuan);
        mTvWoDe = findViewById(R.id.tv_maintab_wode);
        findViewById(R.id.ll_maintab_shouye).setOnClickListener(this);
        findViewById(R.id.ll_maintab_huankuan).setOnClickListener(this);
        findViewById(R.id.ll_maintab_wode).setOnClickListener(this);
    }

    //切换标签：换上对应的fragment，选中的标签变蓝
    private void showTab(String type) {
        mType = type;
        boolean mine = "1".equals(type);
        // Each call creates a new fragment that replaces whatever is in fl_maintab, so a tab keeps
        // no state between switches.
        Fragment fragment = mine ? new MineFragment() : new RePaymentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_maintab, fragment).commit();
        mTvTitle.setText(mine ? "我的" : "还款");
        // Exactly one label is blue. For "1" the mine label is blue and the repayment label uses
        // the normal text color, and the reverse for any other value.
        mTvHuanKuan.setTextColor(getResources().getColor(mine ? R.color.text : R.color.blue));
        mTvWoDe.setTextColor(getResources().getColor(mine ? R.color.blue : R.color.text));
    }

    //每次显示都重新加载当前标签，从还款等页面返回时显示最新状态
    @Override
    protected void onStart() {
        super.onStart();
        showTab(mType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_maintab_shouye:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.ll_maintab_huankuan:
                showTab("0");
                break;
            case R.id.ll_maintab_wode:
                showTab("1");
                break;
        }
    }
}
