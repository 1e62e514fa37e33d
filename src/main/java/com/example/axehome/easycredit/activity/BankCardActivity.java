/*
 * Credit step for the payout bank card, with three inputs for card number, holder name and phone.
 * On open it fetches any saved card and fills the inputs in that order. On commit it posts the
 * inputs to the add or update URL, as chosen by the flag the base class passes.
 */
package com.example.axehome.easycredit.activity;

import android.os.Bundle;

import com.example.axehome.easycredit.R;
import com.example.axehome.easycredit.bean.BankCard;
import com.example.axehome.easycredit.config.NetConfig;
import com.google.gson.Gson;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 收款银行卡
 */
public class BankCardActivity extends CreditStepActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        initView("收款银行卡", "bankcard", R.id.tv_bankcard_commit,
                R.id.et_bankcard_num, R.id.et_bankcard_name, R.id.et_bankcard_phone);
        show(NetConfig.showBankCardUrl);
    }

    @Override
    protected void showData(String response) {
        BankCard.DataBean d = new Gson().fromJson(response, BankCard.class).getData();
        // Values are given in the same order as the EditText ids passed to initView, because
        // setTexts matches them by index.
        setTexts(d.getBank_num(), d.getBank_name(), d.getBank_phone());
    }

    @Override
    protected void commit(boolean update) {
        // Keys follow the same input order because form pairs key i with input i; a null builder
        // means an empty field has already been reported.
        PostFormBuilder builder = form(update ? NetConfig.updateBankCardUrl : NetConfig.addBankCardUrl,
                "bank_num", "bank_name", "bank_phone");
        if (builder != null) {
            send(builder);
        }
    }
}
