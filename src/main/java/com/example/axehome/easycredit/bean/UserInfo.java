/*
 * Holds one person's profile in the result, msg and data envelope. The nested DataBean carries ten
 * personal_ String fields, such as name, address, education, marriage and school. There is no
 * logic: every value stays null until its setter runs, result stays 0 until set, and nothing
 * validates or converts what is stored.
 */
package com.example.axehome.easycredit.bean;

public class UserInfo {

    /**
     * Holds a single profile object; getData() returns null when no profile has been stored.
     */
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
         * Every field shares the personal_ prefix and is a plain String, so values such as
         * education or marriage are not limited to any set of choices here.
         */
        private String personal_address;
        private String personal_education;
        /**
         * personal_id is stored as text, so leading zeros or letters are kept as given; nothing
         * checks its length or format.
         */
        private String personal_id;
        private String personal_marriage;
        private String personal_name;
        private String personal_qq;
        private String personal_register;
        private String personal_school;
        private String personal_street;
        /**
         * personal_type is free text, and this class gives it no meaning.
         */
        private String personal_type;

        public String getPersonal_address() {
            return personal_address;
        }

        public void setPersonal_address(String personal_address) {
            this.personal_address = personal_address;
        }

        public String getPersonal_education() {
            return personal_education;
        }

        public void setPersonal_education(String personal_education) {
            this.personal_education = personal_education;
        }

        public String getPersonal_id() {
            return personal_id;
        }

        public void setPersonal_id(String personal_id) {
            this.personal_id = personal_id;
        }

        public String getPersonal_marriage() {
            return personal_marriage;
        }

        public void setPersonal_marriage(String personal_marriage) {
            this.personal_marriage = personal_marriage;
        }

        public String getPersonal_name() {
            return personal_name;
        }

        public void setPersonal_name(String personal_name) {
            this.personal_name = personal_name;
        }

        public String getPersonal_qq() {
            return personal_qq;
        }

        public void setPersonal_qq(String personal_qq) {
            this.personal_qq = personal_qq;
        }

        public String getPersonal_register() {
            return personal_register;
        }

        public void setPersonal_register(String personal_register) {
            this.personal_register = personal_register;
        }

        public String getPersonal_school() {
            return personal_school;
        }

        public void setPersonal_school(String personal_school) {
            this.personal_school = personal_school;
        }

        public String getPersonal_street() {
            return personal_street;
        }

        public void setPersonal_street(String personal_street) {
            this.personal_street = personal_street;
        }

        public String getPersonal_type() {
            return personal_type;
        }

        public void setPersonal_type(String personal_type) {
            this.personal_type = personal_type;
        }
    }
}
