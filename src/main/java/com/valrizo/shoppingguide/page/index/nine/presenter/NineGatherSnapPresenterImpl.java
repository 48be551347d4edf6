/*
 * Builds the goods list for the page opened from a 9.9 navigation entry, filtered by the host
 * activity's intent_tag extra. prepare must run before loadData, because loadData calls the helper
 * that prepare creates.
 */
package com.valrizo.shoppingguide.page.index.nine.presenter;

import com.valrizo.shoppingguide.page.index.nine.NineGatherSnapView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 商品列表页：按页面标记（intent_tag）筛选的商品
 */
public class NineGatherSnapPresenterImpl implements NineGatherSnapPresenter {

    private final NineGatherSnapView view;
    private GoodsListHelper listHelper;

    public NineGatherSnapPresenterImpl(NineGatherSnapView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        // The tab filter comes from the intent. The swipe layout, the status views (with no empty
        // view) and the float buttons all go to the helper, which drives loading and paging.
        listHelper = new GoodsListHelper(view.getRecyclerGoodsList(), "goods/list")
                .setFilter("tab", view.getActivity().getIntent().getStringExtra("intent_tag"))
                .setSwipeLayout(view.getSwipeToLoadLayout())
                .setStatusViews(view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(), null)
                .setFloatButtons(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                        view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData(int code) {
        listHelper.loadData(code);
    }
}
