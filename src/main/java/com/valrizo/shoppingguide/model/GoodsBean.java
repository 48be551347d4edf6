/*
 * Read-only goods record filled by Gson from list and favorites replies; it has getters only, so
 * every value comes from the parsed JSON.
 */
package com.valrizo.shoppingguide.model;

/**
 * 商品
 */
public class GoodsBean {

    private int id;
    private String title;
    private double price;
    private double coupon;
    //    已失效
    private boolean expired;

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

    public boolean isExpired() {
        return expired;
    }
}
