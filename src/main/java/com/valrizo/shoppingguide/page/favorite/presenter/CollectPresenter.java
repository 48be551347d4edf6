package com.valrizo.shoppingguide.page.favorite.presenter;

/**
 * 收藏列表页 presenter
 */
public interface CollectPresenter {

    /**
     * 准备列表与管理栏
     */
    void init();

    /**
     * 加载登录用户的收藏；70001 为下拉刷新，不显示加载中
     */
    void loadCollectList(int code);
}
