/*
 * Holds a list of borrow orders in the same result, msg and data envelope as the other beans,
 * except that data is a List of the nested DataBean rather than a single object. Both levels are
 * plain mutable holders without logic: fields start null, or 0 for result, and setters store
 * whatever they are given. Code that iterates over getData() has to handle a null list, null
 * entries and null field values, because nothing here fills in defaults.
 */
package com.example.axehome.easycredit.bean;

import java.util.List;

public class BorrowRecord {

    private String msg;
    private int result;
    /**
     * The list reference itself is stored, not a copy, so adding or removing items through the
     * list passed in or the list returned changes this record.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stays 0 until set; any meaning of other codes lies outside this class.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns null, not an empty list, when setData was never called or was given null.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * This is a separate type from BorrowDetail.DataBean despite the shared name and the
     * overlapping fields. It has 22 fields and lacks order_show, order_yuliu2 to order_yuliu4,
     * refund_state and wei_jin, so moving values between the two types means copying field by
     * field.
     */
    public static class DataBean {

        /**
         * Every field is a String, including amounts and times, so sorting entries by borrow_time
         * or summing borrow_money means parsing each entry first.
         */
        private String borrow_money;
        private String borrow_money_time;
        private String borrow_state;
        private String borrow_way;
        private String e_duplus;
        private String loan_interest;
        private String loan_time;
        private String order_id;
        private String order_name;
        private String order_type;
        private String order_yuliu1;
        private String order_yuliu5;
        private String refund_money;
        private String refund_month;
        private String refund_num;
        private String refund_time;
        private String user_id;
        /**
         * The declaration order here differs from BorrowDetail.DataBean, which has no effect on
         * how the accessors behave.
         */
        private String borrow_time;
        private String loan_reserve;
        private String platform_service;
        private String risk_service;
        private String sms_service;

        /**
         * The getters and setters below map one to one onto the fields, with no checks, conversion
         * or defaults.
         */
        public String getBorrow_money() {
            return borrow_money;
        }

        public void setBorrow_money(String borrow_money) {
            this.borrow_money = borrow_money;
        }

        public String getBorrow_money_time() {
            return borrow_money_time;
        }

        public void setBorrow_money_time(String borrow_money_time) {
            this.borrow_money_time = borrow_money_time;
        }

        public String getBorrow_state() {
            return borrow_state;
        }

        public void setBorrow_state(String borrow_state) {
            this.borrow_state = borrow_state;
        }

        public String getBorrow_way() {
            return borrow_way;
        }

        public void setBorrow_way(String borrow_way) {
            this.borrow_way = borrow_way;
        }

        public String getE_duplus() {
            return e_duplus;
        }

        public void setE_duplus(String e_duplus) {
            this.e_duplus = e_duplus;
        }

        public String getLoan_interest() {
            return loan_interest;
        }

        public void setLoan_interest(String loan_interest) {
            this.loan_interest = loan_interest;
        }

        public String getLoan_time() {
            return loan_time;
        }

        public void setLoan_time(String loan_time) {
            this.loan_time = loan_time;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_name() {
            return order_name;
        }

        public void setOrder_name(String order_name) {
            this.order_name = order_name;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_yuliu1() {
            return order_yuliu1;
        }

        public void setOrder_yuliu1(String order_yuliu1) {
            this.order_yuliu1 = order_yuliu1;
        }

        /**
         * order_yuliu5 is kept here even though order_yuliu2 to order_yuliu4 are absent from this
         * type.
         */
        public String getOrder_yuliu5() {
            return order_yuliu5;
        }

        public void setOrder_yuliu5(String order_yuliu5) {
            this.order_yuliu5 = order_yuliu5;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_month() {
            return refund_month;
        }

        public void setRefund_month(String refund_month) {
            this.refund_month = refund_month;
        }

        public String getRefund_num() {
            return refund_num;
        }

        public void setRefund_num(String refund_num) {
            this.refund_num = refund_num;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getBorrow_time() {
            return borrow_time;
        }

        public void setBorrow_time(String borrow_time) {
            this.borrow_time = borrow_time;
        }

        public String getLoan_reserve() {
            return loan_reserve;
        }

        public void setLoan_reserve(String loan_reserve) {
            this.loan_reserve = loan_reserve;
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

        /**
         * This is the final setter. Like the rest it accepts null and overwrites any earlier
         * value.
         */
        public void setSms_service(String sms_service) {
            this.sms_service = sms_service;
        }
    }
}
