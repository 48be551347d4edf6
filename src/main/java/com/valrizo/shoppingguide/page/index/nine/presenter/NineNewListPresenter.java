package com.valrizo.shoppingguide.page.index.nine.presenter;

/**
 * 9.9 页一个 Tab 的商品列表 presenter
 */
public interface NineNewListPresenter {

    /**
     * 1：本页显示给用户
     */
    void setStatus(int status);

    /**
     * 准备列表
     */
    void prepare();

    /**
     * 加载第一页；70001 为下拉刷新
     */
    void loadData(int code);
}
