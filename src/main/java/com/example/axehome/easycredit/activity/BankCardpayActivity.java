/*
 * Inherits PrePaymentActivity and only overrides getWay to return the bank card label.
 */
package com.example.axehome.easycredit.activity;

/**
 * 银行卡还款
 */
public class BankCardpayActivity extends PrePaymentActivity {

    @Override
    protected String getWay() {
        return "银行卡";
    }
}
