/*
 * Presenter contract for a home category page's list and float buttons.
 */
package com.valrizo.shoppingguide.page.index.home.presenter;

/**
 * 首页分类页
 */
public interface IHomeCategoryPresenter {

    void initView();

    void initEvent();

    void loadGoodsList(int code);

    void setCurrentPosition(int position);
}
