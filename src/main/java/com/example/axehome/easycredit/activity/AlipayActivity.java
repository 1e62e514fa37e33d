/*
 * Inherits PrePaymentActivity and only overrides getWay to return the Alipay label.
 */
package com.example.axehome.easycredit.activity;

/**
 * 支付宝还款
 */
public class AlipayActivity extends PrePaymentActivity {

    @Override
    protected String getWay() {
        return "支付宝";
    }
}
