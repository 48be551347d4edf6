/*
 * One sale round parsed by Gson; it is Serializable and is handed whole to the per-round fragment
 * factories of the half-price and rush-buy pages.
 */
package com.valrizo.shoppingguide.model;

import java.io.Serializable;

/**
 * 抢购场次
 */
public class RushBuyRoundBean implements Serializable {

    private int id;
    /**
     * Used as the tab title for half-price rounds.
     */
    private String round_show;
    //    0 已结束，1 进行中，2 即将开始
    private int status;
    private String title;
    private String subtitle;
    private String footer;
    /**
     * HalfFareNewPresenter opens on the first round with this flag set, or on index 0 when no
     * round has it.
     */
    private boolean current;

    public int getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isCurrent() {
        return current;
    }
}
