package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.example.axehome.easycredit.R;

public class ExchangeRateQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_rate_query);
        ((TextView) findViewById(R.id.tv_title)).setText("汇率换算");
    }
}
