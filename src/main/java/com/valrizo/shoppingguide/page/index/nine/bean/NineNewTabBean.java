/*
 * One 9.9 page tab: the title labels it in the tab strip, and the id, as a string, is the tab
 * filter for that tab's goods list.
 */
package com.valrizo.shoppingguide.page.index.nine.bean;

import java.io.Serializable;

/**
 * 9.9 页的一个 Tab：id 为商品筛选的 tab
 */
public class NineNewTabBean implements Serializable {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
