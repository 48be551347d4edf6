package com.valrizo.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {

    private int id;
    private String title;
    private double price;
    private double coupon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }
}
