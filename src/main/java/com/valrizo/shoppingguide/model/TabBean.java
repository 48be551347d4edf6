package com.valrizo.shoppingguide.model;

/**
 * 栏目 Tab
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
