/*
 * Holds the details of one borrow order inside a three-part envelope: an int result, a String msg
 * and a single nested DataBean that carries the order fields. The outer class and DataBean are
 * plain mutable holders with getters and setters and no logic, so nothing checks or converts
 * values. Every field starts as null, or 0 for result, until its setter runs. getData() returns
 * whatever object was last stored, or null if none was stored.
 */
package com.example.axehome.easycredit.bean;

public class BorrowDetail {

    /**
     * Holds a single order record, not a list; BorrowRecord, by contrast, holds a List of its own
     * DataBean type in its data field.
     */
    private DataBean data;
    private String msg;
    /**
     * Defaults to 0 when never set, and this class attaches no meaning to any particular code.
     */
    private int result;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is, so later changes made through that object show up here;
     * null is accepted.
     */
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

    /**
     * Static nested, so it can be created without an outer BorrowDetail. Its name is shared by the
     * nested types of the other bean classes, so code that uses more than one of them must write
     * BorrowDetail.DataBean.
     */
    public static class DataBean {

        /**
         * All order values, including those named for money and times, are kept as String. A
         * caller that sums, compares or formats them must parse them and handle null first.
         */
        private String borrow_money;
        private String borrow_money_time;
        private String borrow_state;
        private String borrow_time;
        private String borrow_way;
        private String e_duplus;
        private String loan_interest;
        private String loan_reserve;
        private String loan_time;
        /**
         * order_id is only a String here; nothing enforces uniqueness or a format.
         */
        private String order_id;
        private String order_name;
        private String order_show;
        private String order_type;
        /**
         * The five order_yuliu fields are independent slots with no shared handling. Their
         * accessors appear in a different order than the declarations, which has no effect.
         */
        private String order_yuliu1;
        private String order_yuliu2;
        private String order_yuliu3;
        private String order_yuliu4;
        private String order_yuliu5;
        private String platform_service;
        private String refund_money;
        private String refund_month;
        private String refund_num;
        /**
         * refund_state, together with order_show, order_yuliu2 to order_yuliu4 and wei_jin, has no
         * counterpart in BorrowRecord.DataBean, which holds only the other 22 fields.
         */
        private String refund_state;
        private String refund_time;
        private String risk_service;
        private String sms_service;
        private String user_id;
        private String wei_jin;

        /**
         * Getters return the stored field directly with no default, so an unset field yields null.
         */
        public String getOrder_show() {
            return order_show;
        }

        public void setOrder_show(String order_show) {
            this.order_show = order_show;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_yuliu2() {
            return order_yuliu2;
        }

        public void setOrder_yuliu2(String order_yuliu2) {
            this.order_yuliu2 = order_yuliu2;
        }

        public String getOrder_yuliu3() {
            return order_yuliu3;
        }

        public void setOrder_yuliu3(String order_yuliu3) {
            this.order_yuliu3 = order_yuliu3;
        }

        public String getOrder_yuliu4() {
            return order_yuliu4;
        }

        public void setOrder_yuliu4(String order_yuliu4) {
            this.order_yuliu4 = order_yuliu4;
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

        public String getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(String refund_state) {
            this.refund_state = refund_state;
        }

        /**
         * borrow_money and refund_money are plain strings; this class applies no rounding, scale
         * or unit to them.
         */
        public String getBorrow_money() {
            return borrow_money;
        }

        public void setBorrow_money(String borrow_money) {
            this.borrow_money = borrow_money;
        }

        /**
         * Each _time field is an unparsed String that is independent of its partner; setting
         * borrow_money does not touch borrow_money_time.
         */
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

        public String getBorrow_time() {
            return borrow_time;
        }

        public void setBorrow_time(String borrow_time) {
            this.borrow_time = borrow_time;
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

        public String getLoan_reserve() {
            return loan_reserve;
        }

        public void setLoan_reserve(String loan_reserve) {
            this.loan_reserve = loan_reserve;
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

        public String getOrder_yuliu1() {
            return order_yuliu1;
        }

        public void setOrder_yuliu1(String order_yuliu1) {
            this.order_yuliu1 = order_yuliu1;
        }

        public String getOrder_yuliu5() {
            return order_yuliu5;
        }

        public void setOrder_yuliu5(String order_yuliu5) {
            this.order_yuliu5 = order_yuliu5;
        }

        /**
         * platform_service, risk_service and sms_service are stored separately and nothing here
         * adds them up. SingleBorrow.DataBean carries an extra zong_service field alongside the
         * same three.
         */
        public String getPlatform_service() {
            return platform_service;
        }

        public void setPlatform_service(String platform_service) {
            this.platform_service = platform_service;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_time() {
            return refund_time;
        }

        public void setRefund_time(String refund_time) {
            this.refund_time = refund_time;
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

        /**
         * user_id ties the order to a user only by its value; no reference to a Login or UserInfo
         * object is held.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getWei_jin() {
            return wei_jin;
        }

        /**
         * This is the last setter. Like the others it overwrites without validation and returns
         * void, so setters cannot be chained.
         */
        public void setWei_jin(String wei_jin) {
            this.wei_jin = wei_jin;
        }
    }
}
