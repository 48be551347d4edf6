package com.valrizo.shoppingguide.page.index.nine.presenter;

/**
 * 商品列表页 presenter
 */
public interface NineGatherSnapPresenter {

    /**
     * 准备列表
     */
    void prepare();

    /**
     * 加载第一页；70001 为下拉刷新
     */
    void loadData(int code);
}
