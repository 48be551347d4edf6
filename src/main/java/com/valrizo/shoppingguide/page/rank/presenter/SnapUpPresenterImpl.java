/*
 * Drives one rank list page. loadData builds a GoodsListHelper on first use, querying goods/list
 * filtered by this page's id and the sales sort, and hands it every later call. updateState fills
 * the host's status and hint texts with this page's name and shows the header.
 */
package com.valrizo.shoppingguide.page.rank.presenter;

import android.view.View;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.rank.SnapUpView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 抢购榜列表：本榜单（tab 筛选）的商品按销量排行；本榜单为当前页时，宿主的状态与提示文字随之变化
 */
public class SnapUpPresenterImpl implements SnapUpPresenter {

    // 按销量从高到低
    private static final String SORT_BY_SALES = "3";

    private final SnapUpView view;
    /**
     * Created on the first loadData call and reused, so its filters are set only once.
     */
    private GoodsListHelper listHelper;

    public SnapUpPresenterImpl(SnapUpView view) {
        this.view = view;
    }

    @Override
    public void updateState(int position) {
        // Writes the host's shared views, so the last page to call this decides what the header
        // shows.
        view.getStatusTextView().setText(view.getHostActivity().getString(R.string.snap_up_status, view.getPageName()));
        view.getHintTextView().setText(R.string.snap_up_hint);
        view.getHeaderLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        view.getLoadingView().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        if (listHelper == null) {
            listHelper = new GoodsListHelper(view.getRecyclerView(), "goods/list")
                    .setFilter("tab", String.valueOf(view.getPageId()))
                    .setFilter("sort", SORT_BY_SALES)
                    .setSwipeLayout(view.getSwipeLayout())
                    .setStatusViews(view.getLoadingView(), view.getErrorLayout(), view.getRetryButton(), view.getEmptyContainer());
        }
        listHelper.loadData(code);
    }
}
