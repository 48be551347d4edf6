package com.valrizo.shoppingguide.page.discount.presenter;

/**
 * 折上折栏目列表 presenter
 */
public interface DiscountListPresenter {

    /**
     * 列表当前第一个可见位置（未加载时为 1）
     */
    void setCurrentPosition(int position);

    /**
     * 准备列表
     */
    void initListData();

    /**
     * 加载第一页；70001 为下拉刷新
     */
    void requestData(int code);

    /**
     * 本 Tab 显示或离开
     */
    void onVisibilityChanged(boolean visible);
}
