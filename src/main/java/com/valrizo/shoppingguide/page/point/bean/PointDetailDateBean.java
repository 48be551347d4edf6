package com.valrizo.shoppingguide.page.point.bean;

/**
 * 日期选择项：展示的月份
 */
public class PointDetailDateBean {

    private String mothShow;

    public PointDetailDateBean(String mothShow) {
        this.mothShow = mothShow;
    }

    public String getMothShow() {
        return mothShow;
    }
}
