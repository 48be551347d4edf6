/*
 * Top navigation entry: the title labels the button and the tag filters the goods list that opens.
 */
package com.valrizo.shoppingguide.page.index.nine.bean;

/**
 * 9.9 页顶部导航的一项：标题与商品列表页的 tag
 */
public class NineNavBean {

    private String title;
    private String tag;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
