/*
 * Runs one home category page's goods list. initView builds a GoodsListHelper once, filtered by
 * category id, and binds the shared float buttons. initEvent makes each order change set a sort
 * filter and reload with code 0. setCurrentPosition writes the position into the shared counter
 * and binds the buttons to this page again. initView must run before loadGoodsList or any order
 * change.
 */
package com.valrizo.shoppingguide.page.index.home.presenter;

import com.valrizo.shoppingguide.page.index.home.HomeCategoryView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;
import com.valrizo.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 首页分类页：该分类的商品（两列），按排序栏的选择重新加载
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {

    private final HomeCategoryView view;
    private GoodsListHelper listHelper;

    public HomeCategoryPresenter(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void initView() {
        // Later calls return here, keeping the existing helper and any sort filter already set on
        // it.
        if (listHelper != null) {
            return;
        }
        listHelper = new GoodsListHelper(view.getRecyclerGoodsList(), "goods/list")
                .setFilter("cid", view.getCategoryId())
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setStatusViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), null);
        bindFloatButtons();
    }

    @Override
    public void initEvent() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int order) {
                listHelper.setFilter("sort", String.valueOf(order)).loadData(0);
            }
        });
    }

    @Override
    public void loadGoodsList(int code) {
        listHelper.loadData(code);
    }

    /**
     * 本页显示：共用的悬浮按钮改由本页列表使用，position 为当前位置
     */
    @Override
    public void setCurrentPosition(int position) {
        // The counter text is set even before initView; only the rebinding waits for the helper.
        view.getFloatNumCurrent().setText(String.valueOf(position));
        if (listHelper != null) {
            bindFloatButtons();
        }
    }

    private void bindFloatButtons() {
        listHelper.setFloatButtons(view.getFloatButton(), view.getFloatNumBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
    }
}
