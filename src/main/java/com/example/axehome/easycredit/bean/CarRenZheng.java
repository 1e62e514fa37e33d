/*
 * Gson model for a car verification reply. The nested fields car_num, car_book and car_photo are
 * matched to the JSON by name, so renaming them breaks parsing.
 */
package com.example.axehome.easycredit.bean;

/**
 * 车辆认证信息：车牌号、车本、车辆照片的路径
 */
public class CarRenZheng {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String car_num;
        private String car_book;
        private String car_photo;

        public String getCar_num() {
            return car_num;
        }

        public String getCar_book() {
            return car_book;
        }

        public String getCar_photo() {
            return car_photo;
        }
    }
}
