/*
 * Holds one job-information response: an integer result code, a message and a nested DataBean of
 * job details, each read and written through plain getters and setters. Nothing is validated here,
 * so each setter stores exactly what it is given, including null.
 */
package com.example.axehome.easycredit.bean;

public class WorkInfo {

    private DataBean data;
    private String msg;
    /**
     * As an int this defaults to 0 until it is set.
     */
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

    /**
     * Declared static so it can be created on its own, without an enclosing WorkInfo instance.
     */
    public static class DataBean {

        private String job_address;
        private String job_department;
        private String job_id;
        private String job_industry;
        private String job_name;
        private String job_phone;
        private String job_position;
        private String job_street;
        /**
         * Kept as free text, so no date or time format is enforced here.
         */
        private String job_time;
        /**
         * Stored as a String like every other job field, so no numeric parsing or range check
         * happens here. Callers that need a number must handle empty or non-numeric text
         * themselves.
         */
        private String month_money;

        public String getJob_address() {
            return job_address;
        }

        public void setJob_address(String job_address) {
            this.job_address = job_address;
        }

        public String getJob_department() {
            return job_department;
        }

        public void setJob_department(String job_department) {
            this.job_department = job_department;
        }

        public String getJob_id() {
            return job_id;
        }

        public void setJob_id(String job_id) {
            this.job_id = job_id;
        }

        public String getJob_industry() {
            return job_industry;
        }

        public void setJob_industry(String job_industry) {
            this.job_industry = job_industry;
        }

        public String getJob_name() {
            return job_name;
        }

        public void setJob_name(String job_name) {
            this.job_name = job_name;
        }

        public String getJob_phone() {
            return job_phone;
        }

        public void setJob_phone(String job_phone) {
            this.job_phone = job_phone;
        }

        public String getJob_position() {
            return job_position;
        }

        public void setJob_position(String job_position) {
            this.job_position = job_position;
        }

        public String getJob_street() {
            return job_street;
        }

        public void setJob_street(String job_street) {
            this.job_street = job_street;
        }

        public String getJob_time() {
            return job_time;
        }

        public void setJob_time(String job_time) {
            this.job_time = job_time;
        }

        public String getMonth_money() {
            return month_money;
        }

        public void setMonth_money(String month_money) {
            this.month_money = month_money;
        }
    }
}
