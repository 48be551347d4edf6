package com.valrizo.shoppingguide.page.rank.presenter;

/**
 * 抢购榜列表 presenter
 */
public interface SnapUpPresenter {

    /**
     * 本榜单成为当前页（position 为列表第一个可见位置，未加载时为 1）
     */
    void updateState(int position);

    void showLoading();

    /**
     * 加载第一页；70001 为刷新
     */
    void loadData(int code);
}
