/*
 * Holds one month label for display, fixed in the constructor and exposed read-only.
 */
package com.valrizo.shoppingguide.page.point.bean;

/**
 * 日期选择项：展示的月份
 */
public class PointDetailDateBean {

    private String monthShow;

    public PointDetailDateBean(String monthShow) {
        this.monthShow = monthShow;
    }

    public String getMonthShow() {
        return monthShow;
    }
}
