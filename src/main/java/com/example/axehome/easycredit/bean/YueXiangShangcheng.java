/*
 * Holds one shop item: an int image value plus a current and an original price, kept as strings.
 * All three are set only in the constructor and only read through getters.
 */
package com.example.axehome.easycredit.bean;

/**
 * 月相商城的一件商品：图片，现价，原价
 */
public class YueXiangShangcheng {

    private int image;
    private String price;
    private String oriPrice;

    public YueXiangShangcheng(int image, String price, String oriPrice) {
        this.image = image;
        this.price = price;
        this.oriPrice = oriPrice;
    }

    public int getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getOriPrice() {
        return oriPrice;
    }
}
