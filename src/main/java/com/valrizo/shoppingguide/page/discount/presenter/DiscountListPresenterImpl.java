/*
 * Presenter for one discount tab's goods list. initListData builds a GoodsListHelper on
 * goods/list, filtered by the tab's page param, the first time it runs. requestData passes loads
 * to that helper. onVisibilityChanged hands the float buttons, which all tabs share, to the tab
 * being shown. initListData must run before requestData or onVisibilityChanged can use the helper;
 * until then listHelper is null.
 */
package com.valrizo.shoppingguide.page.discount.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.discount.DiscountListView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 折上折栏目列表：本 Tab（tab 筛选）的商品
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {

    private final DiscountListView view;
    private GoodsListHelper listHelper;
    /**
     * First visible list position as set by the view; the float buttons only appear while this is
     * above 0.
     */
    private int currentPosition;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void initListData() {
        // The guard keeps a repeated init from replacing a helper that already holds this list's
        // state.
        if (listHelper == null) {
            listHelper = new GoodsListHelper(view.getRecyclerView(), "goods/list")
                    .setFilter("tab", view.getPageParam())
                    .setSwipeLayout(view.getSwipeToLoadLayout())
                    .setStatusViews(view.getLoadingLayout(), view.getNetErrorLayout(), view.getNetErrorButton(), view.getEmptyLayout());
            attachFloatButtons();
        }
    }

    @Override
    public void requestData(int code) {
        listHelper.loadData(code);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // 悬浮按钮为各 Tab 共用：显示的 Tab 接管，列表有商品且不在顶部时才显示
        RecyclerView list = view.getRecyclerView();
        // Short-circuiting here means that whenever shown is true, list is non-null before
        // getAdapter is called below.
        boolean shown = visible && list != null && listHelper != null;
        if (shown) {
            attachFloatButtons();
        }
        // Example: a visible tab with its adapter set and position 3 shows the buttons, while
        // position 0 or a hidden tab gives GONE.
        boolean show = shown && list.getAdapter() != null && currentPosition > 0;
        view.getFloatBtnLayout().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebinds the shared float layout, the two counters and the back-to-top view to this tab's
     * helper; listHelper must already exist.
     */
    private void attachFloatButtons() {
        View num = view.getFloatBtnNumLayout();
        listHelper.setFloatButtons(view.getFloatBtnLayout(), num,
                (TextView) num.findViewById(R.id.tv_float_btn_num_current),
                (TextView) num.findViewById(R.id.tv_float_btn_num_total), view.getFloatToTopLayout());
    }
}
