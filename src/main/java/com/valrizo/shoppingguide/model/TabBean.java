package com.valrizo.shoppingguide.model;

/**
 * 分类 Tab
 */
public class TabBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
