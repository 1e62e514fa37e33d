package com.example.axehome.easycredit.activity;

import com.zhy.autolayout.AutoLayoutActivity;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AutoLayoutActivity {
}
