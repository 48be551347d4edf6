package com.valrizo.shoppingguide.page.index.ddq.presenter;

/**
 * 限时抢一个场次的商品列表
 */
public interface IndexDdqNewListPresenter {

    /**
     * 本页可见时第一个可见项的位置：共用的悬浮按钮归本页
     */
    void setPosition(int position);

    /**
     * 准备列表
     */
    void init();

    /**
     * 加载第一页；70001 为下拉刷新
     */
    void loadGoodsList(int code);
}
