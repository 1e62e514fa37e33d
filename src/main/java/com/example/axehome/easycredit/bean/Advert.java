/*
 * Gson model for an advert list reply. data holds entries that each have a photo and a link, both
 * kept as strings.
 */
package com.example.axehome.easycredit.bean;

import java.util.List;

/**
 * 广告位列表
 */
public class Advert {

    /**
     * Null if the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String advertising_photo;
        private String advertising_link;

        public String getAdvertising_photo() {
            return advertising_photo;
        }

        public String getAdvertising_link() {
            return advertising_link;
        }
    }
}
