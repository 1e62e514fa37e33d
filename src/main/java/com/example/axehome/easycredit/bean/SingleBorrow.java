/*
 * Holds one set of borrow figures in the result, msg and data envelope. The nested DataBean lists
 * an overall amount, interest, a base amount, a reserve, several service charges and an
 * identifier. All values are Strings and nothing is computed, so all_money and zong_service are
 * stored as given rather than derived from the other fields, and any of them may be null.
 */
package com.example.axehome.easycredit.bean;

public class SingleBorrow {

    private DataBean data;
    private String msg;
    private int result;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public static class DataBean {

        /**
         * Nothing recomputes all_money when loan_moey or a service field changes; setting one
         * field leaves the others as they were.
         */
        private String all_money;
        private String loan_interest;
        /**
         * loan_moey is spelled the same way in its getter and setter names, so renaming the field
         * would also mean renaming those accessors.
         */
        private String loan_moey;
        private String loan_reserve;
        /**
         * one_id is the only identifier in this type; it has no order_id or user_id field.
         */
        private String one_id;
        private String platform_service;
        private String risk_service;
        private String sms_service;
        private String zong_service;

        public String getAll_money() {
            return all_money;
        }

        public void setAll_money(String all_money) {
            this.all_money = all_money;
        }

        public String getLoan_interest() {
            return loan_interest;
        }

        public void setLoan_interest(String loan_interest) {
            this.loan_interest = loan_interest;
        }

        public String getLoan_moey() {
            return loan_moey;
        }

        public void setLoan_moey(String loan_moey) {
            this.loan_moey = loan_moey;
        }

        public String getLoan_reserve() {
            return loan_reserve;
        }

        public void setLoan_reserve(String loan_reserve) {
            this.loan_reserve = loan_reserve;
        }

        public String getOne_id() {
            return one_id;
        }

        public void setOne_id(String one_id) {
            this.one_id = one_id;
        }

        public String getPlatform_service() {
            return platform_service;
        }

        public void setPlatform_service(String platform_service) {
            this.platform_service = platform_service;
        }

        public String getRisk_service() {
            return risk_service;
        }

        public void setRisk_service(String risk_service) {
            this.risk_service = risk_service;
        }

        public String getSms_service() {
            return sms_service;
        }

        public void setSms_service(String sms_service) {
            this.sms_service = sms_service;
        }

        public String getZong_service() {
            return zong_service;
        }

        public void setZong_service(String zong_service) {
            this.zong_service = zong_service;
        }
    }
}
