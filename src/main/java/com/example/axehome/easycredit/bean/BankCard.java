/*
 * Gson model for a bank card reply, with getters only. The field names must match the JSON keys
 * data, bank_num, bank_name and bank_phone.
 */
package com.example.axehome.easycredit.bean;

/**
 * 收款银行卡：卡号、开户银行、预留手机号
 */
public class BankCard {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bank_num;
        private String bank_name;
        private String bank_phone;

        public String getBank_num() {
            return bank_num;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_phone() {
            return bank_phone;
        }
    }
}
