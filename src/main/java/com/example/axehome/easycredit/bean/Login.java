/*
 * Holds account data for one user in the result, msg and data envelope shared by the bean classes.
 * The nested DataBean gathers identity fields, credentials, a limit and a loan amount, and a
 * series of information and certification entries, several of which have a matching _time field.
 * Everything is a plain mutable String holder with no logic, so status values, amounts and times
 * stay unparsed. Any unset field reads as null, and result reads as 0 until set.
 */
package com.example.axehome.easycredit.bean;

public class Login {

    /**
     * Holds one user record, never a list; getData() returns null until setData is called.
     */
    private DataBean data;
    private String msg;
    /**
     * Starts at 0. This class never reads it, so checking it before using data is left to the code
     * that holds the object.
     */
    private int result;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying, so the same DataBean may be shared and changed from
     * several places.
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
     * A static nested type, named DataBean like the nested types of every other bean class here,
     * so outside code refers to it as Login.DataBean to avoid a clash.
     */
    public static class DataBean {

        /**
         * Information and certification fields hold their status as a String, and this class
         * defines no allowed values. Any comparison against expected strings happens outside it.
         */
        private String bank_information;
        /**
         * Each _time field is stored independently of its status field; updating bank_information
         * leaves bank_information_time unchanged unless that is set too.
         */
        private String bank_information_time;
        private String car_certification;
        private String car_certification_time;
        private String create_time;
        private String emergency_contact;
        private String emergency_contact_time;
        private String head_photo;
        private String house_certification;
        private String house_certification_time;
        /**
         * Some certification fields have no _time partner, so code that treats every status as a
         * pair with a time must handle them separately.
         */
        private String jingdong_certification;
        private String job_information;
        private String job_information_time;
        /**
         * limits and loan_amount are Strings, so arithmetic on them needs a null check and parsing
         * first.
         */
        private String limits;
        private String loan_amount;
        private String operator_certification;
        private String operator_certification_time;
        private String personal_information;
        private String personal_information_time;
        private String photo_information;
        private String photo_information_time;
        private String qq_certification;
        /**
         * type1 and type2 carry no meaning in this class; they are stored like any other String.
         */
        private String type1;
        private String type2;
        private String user_id;
        private String user_name;
        /**
         * user_password and verification_code get no special handling here; they are stored and
         * returned exactly as set.
         */
        private String user_password;
        private String user_phone;
        private String user_type;
        /**
         * user_yuliu2 to user_yuliu4 are three independent slots, and this type has no user_yuliu1
         * field.
         */
        private String user_yuliu2;
        private String user_yuliu3;
        private String user_yuliu4;
        private String verification_code;
        private String weibo_certification;
        private String weixin_certification;

        /**
         * Accessors follow the declaration order, and each maps to exactly one field with no side
         * effects, so the order of setter calls never matters.
         */
        public String getBank_information() {
            return bank_information;
        }

        public void setBank_information(String bank_information) {
            this.bank_information = bank_information;
        }

        public String getBank_information_time() {
            return bank_information_time;
        }

        public void setBank_information_time(String bank_information_time) {
            this.bank_information_time = bank_information_time;
        }

        public String getCar_certification() {
            return car_certification;
        }

        public void setCar_certification(String car_certification) {
            this.car_certification = car_certification;
        }

        public String getCar_certification_time() {
            return car_certification_time;
        }

        public void setCar_certification_time(String car_certification_time) {
            this.car_certification_time = car_certification_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getEmergency_contact() {
            return emergency_contact;
        }

        public void setEmergency_contact(String emergency_contact) {
            this.emergency_contact = emergency_contact;
        }

        public String getEmergency_contact_time() {
            return emergency_contact_time;
        }

        public void setEmergency_contact_time(String emergency_contact_time) {
            this.emergency_contact_time = emergency_contact_time;
        }

        public String getHead_photo() {
            return head_photo;
        }

        public void setHead_photo(String head_photo) {
            this.head_photo = head_photo;
        }

        public String getHouse_certification() {
            return house_certification;
        }

        public void setHouse_certification(String house_certification) {
            this.house_certification = house_certification;
        }

        public String getHouse_certification_time() {
            return house_certification_time;
        }

        public void setHouse_certification_time(String house_certification_time) {
            this.house_certification_time = house_certification_time;
        }

        /**
         * Getter for a certification status that has no matching time accessor.
         */
        public String getJingdong_certification() {
            return jingdong_certification;
        }

        public void setJingdong_certification(String jingdong_certification) {
            this.jingdong_certification = jingdong_certification;
        }

        public String getJob_information() {
            return job_information;
        }

        public void setJob_information(String job_information) {
            this.job_information = job_information;
        }

        public String getJob_information_time() {
            return job_information_time;
        }

        public void setJob_information_time(String job_information_time) {
            this.job_information_time = job_information_time;
        }

        public String getLimits() {
            return limits;
        }

        public void setLimits(String limits) {
            this.limits = limits;
        }

        public String getLoan_amount() {
            return loan_amount;
        }

        public void setLoan_amount(String loan_amount) {
            this.loan_amount = loan_amount;
        }

        public String getOperator_certification() {
            return operator_certification;
        }

        public void setOperator_certification(String operator_certification) {
            this.operator_certification = operator_certification;
        }

        public String getOperator_certification_time() {
            return operator_certification_time;
        }

        public void setOperator_certification_time(String operator_certification_time) {
            this.operator_certification_time = operator_certification_time;
        }

        public String getPersonal_information() {
            return personal_information;
        }

        public void setPersonal_information(String personal_information) {
            this.personal_information = personal_information;
        }

        public String getPersonal_information_time() {
            return personal_information_time;
        }

        public void setPersonal_information_time(String personal_information_time) {
            this.personal_information_time = personal_information_time;
        }

        public String getPhoto_information() {
            return photo_information;
        }

        public void setPhoto_information(String photo_information) {
            this.photo_information = photo_information;
        }

        public String getPhoto_information_time() {
            return photo_information_time;
        }

        public void setPhoto_information_time(String photo_information_time) {
            this.photo_information_time = photo_information_time;
        }

        public String getQq_certification() {
            return qq_certification;
        }

        public void setQq_certification(String qq_certification) {
            this.qq_certification = qq_certification;
        }

        public String getType1() {
            return type1;
        }

        public void setType1(String type1) {
            this.type1 = type1;
        }

        public String getType2() {
            return type2;
        }

        public void setType2(String type2) {
            this.type2 = type2;
        }

        /**
         * user_id has the same name and String type as the field in the borrow beans, so matching
         * orders to this user means comparing these strings.
         */
        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Returns the stored value as is; nothing here clears or masks it.
         */
        public String getUser_password() {
            return user_password;
        }

        public void setUser_password(String user_password) {
            this.user_password = user_password;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getUser_yuliu2() {
            return user_yuliu2;
        }

        public void setUser_yuliu2(String user_yuliu2) {
            this.user_yuliu2 = user_yuliu2;
        }

        public String getUser_yuliu3() {
            return user_yuliu3;
        }

        public void setUser_yuliu3(String user_yuliu3) {
            this.user_yuliu3 = user_yuliu3;
        }

        public String getUser_yuliu4() {
            return user_yuliu4;
        }

        public void setUser_yuliu4(String user_yuliu4) {
            this.user_yuliu4 = user_yuliu4;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getWeibo_certification() {
            return weibo_certification;
        }

        public void setWeibo_certification(String weibo_certification) {
            this.weibo_certification = weibo_certification;
        }

        public String getWeixin_certification() {
            return weixin_certification;
        }

        /**
         * This is the last accessor. It overwrites without validation and returns void, so setters
         * cannot be chained.
         */
        public void setWeixin_certification(String weixin_certification) {
            this.weixin_certification = weixin_certification;
        }
    }
}
