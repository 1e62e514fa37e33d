/*
 * Shows an advert page in a WebView under a title bar whose back area closes the screen. The page
 * address is the launching Intent's "advertId" string extra, which is loaded directly as a URL.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.axehome.easycredit.R;

/**
 * 广告详情：加载广告链接
 */
public class AdDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        RelativeLayout mRlBack = findViewById(R.id.rl_title_back);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("广告详情");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView mWvAd = findViewById(R.id.wv_ad);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mWvAd.setWebViewClient(new WebViewClient());
        mWvAd.loadUrl(getIntent().getStringExtra("advertId"));
    }
}
