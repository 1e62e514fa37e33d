/*
 * Holds one set of contact entries in the shared result, msg and data envelope. The nested
 * DataBean carries a contact_id plus three name and phone pairs. All values are Strings with no
 * validation and no pairing logic, so a name can be set without its phone and any field may be
 * null.
 */
package com.example.axehome.easycredit.bean;

public class EmerCon {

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
         * contact_id is a separate String key; nothing here links it to user_id in the other
         * beans.
         */
        private String contact_id;
        /**
         * Each _name field is independent of its _phone field, so setting one never updates the
         * other. Phone strings are kept exactly as given, with no format check.
         */
        private String fu_name;
        private String fu_phone;
        private String qin_name;
        private String qin_phone;
        private String tong_name;
        private String tong_phone;

        public String getContact_id() {
            return contact_id;
        }

        public void setContact_id(String contact_id) {
            this.contact_id = contact_id;
        }

        public String getFu_name() {
            return fu_name;
        }

        public void setFu_name(String fu_name) {
            this.fu_name = fu_name;
        }

        public String getFu_phone() {
            return fu_phone;
        }

        public void setFu_phone(String fu_phone) {
            this.fu_phone = fu_phone;
        }

        public String getQin_name() {
            return qin_name;
        }

        public void setQin_name(String qin_name) {
            this.qin_name = qin_name;
        }

        public String getQin_phone() {
            return qin_phone;
        }

        public void setQin_phone(String qin_phone) {
            this.qin_phone = qin_phone;
        }

        public String getTong_name() {
            return tong_name;
        }

        public void setTong_name(String tong_name) {
            this.tong_name = tong_name;
        }

        public String getTong_phone() {
            return tong_phone;
        }

        public void setTong_phone(String tong_phone) {
            this.tong_phone = tong_phone;
        }
    }
}
