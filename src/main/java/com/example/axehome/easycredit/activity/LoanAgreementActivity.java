/*
 * Shows the loan agreement. Agreeing opens the credit loan screen, and the back area closes this
 * one.
 */
package com.example.axehome.easycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.axehome.easycredit.R;

/**
 * 借款协议
 */
public class LoanAgreementActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_agreement);
        initView();
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("借款协议");
        findViewById(R.id.rl_title_back).setOnClickListener(this);
        findViewById(R.id.tv_agreement_agree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.tv_agreement_agree://同意
                // This screen is not finished here, so pressing back on the loan screen returns to
                // the agreement.
                startActivity(new Intent(this, CreditLoanActivity.class));
                break;
            case R.id.rl_title_back://返回
                finish();
                break;
        }
    }
}
