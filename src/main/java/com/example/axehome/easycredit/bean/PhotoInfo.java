/*
 * Gson model whose data object holds three image paths as strings: idcard_front, idcard_back and
 * face_photo. Each stays null when its key is missing from the reply.
 */
package com.example.axehome.easycredit.bean;

/**
 * 身份证正反面、人脸照片的路径
 */
public class PhotoInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String idcard_front;
        private String idcard_back;
        private String face_photo;

        public String getIdcard_front() {
            return idcard_front;
        }

        public String getIdcard_back() {
            return idcard_back;
        }

        public String getFace_photo() {
            return face_photo;
        }
    }
}
