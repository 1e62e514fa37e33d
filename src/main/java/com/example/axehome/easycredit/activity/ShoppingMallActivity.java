/*
 * Shows the mall screen with a title, a back area that closes it, and a product grid filled by
 * ShoppingMallGvBottomAdapter.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.adapters.ShoppingMallGvBottomAdapter;

/**
 * 月相商城
 */
public class ShoppingMallActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);
        RelativeLayout mRlBack = findViewById(R.id.rl_title_back);
        TextView mTvTitle = findViewById(R.id.tv_title);
        mTvTitle.setText("月相商城");
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView mGvBottom = findViewById(R.id.gv_shoppingmall_bottom);
        // Only this context is passed to the adapter, so this screen supplies none of the grid's
        // items.
        mGvBottom.setAdapter(new ShoppingMallGvBottomAdapter(this));
    }
}
