package com.valrizo.shoppingguide.page.mrbj.presenter;

/**
 * 每日半价场次列表 presenter
 */
public interface HalfFareListPresenter {

    /**
     * 本场次成为当前页（position 为列表第一个可见位置，未加载时为 1）
     */
    void setCurrentPosition(int position);

    void showLoading();

    /**
     * 加载第一页；70001 为下拉刷新
     */
    void loadData(int code);
}
