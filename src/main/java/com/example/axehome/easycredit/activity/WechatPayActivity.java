/*
 * Repays through PrePaymentActivity with the way 微信, which also appears in the title.
 */
package com.example.axehome.easycredit.activity;

/**
 * 微信还款
 */
public class WechatPayActivity extends PrePaymentActivity {

    @Override
    protected String getWay() {
        return "微信";
    }
}
