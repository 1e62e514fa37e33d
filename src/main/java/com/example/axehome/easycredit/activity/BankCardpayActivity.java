package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.axehome.easycredit.R;

public class BankCardpayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_cardpay);
        ((TextView) findViewById(R.id.tv_title)).setText("银行卡还款");
    }
}
