package com.valrizo.shoppingguide.page.discount.presenter;

/**
 * 折上折主页面 presenter
 */
public interface DiscountActivityPresenter {

    /**
     * 取栏目 Tab，每个 Tab 一页商品列表
     */
    void loadData();
}
