/*
 * Sets up one 9.9 tab's goods list, filtered by the tab id, and shares the float buttons owned by
 * the hosting fragment among all tabs. prepare creates the list helper once. setStatus(1) rebinds
 * the shared float buttons to this tab's list when the tab becomes visible. loadData needs prepare
 * to have run first.
 */
package com.valrizo.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.nine.NineNewListView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 9.9 页一个 Tab 的商品：按 Tab id 筛选；加载状态放在 scroll_load_status_base 里，
 * 悬浮按钮为 IndexNineNewFragment 所有 Tab 共用
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {

    private final NineNewListView view;
    private GoodsListHelper listHelper;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void setStatus(int status) {
        // 本页显示时，共用的悬浮按钮改为本页列表所用
        if (status == 1 && listHelper != null) {
            // The shared button is hidden before this tab's helper takes it over.
            view.getRelativeFloatBtn().setVisibility(View.GONE);
            setFloatButtons();
        }
    }

    @Override
    public void prepare() {
        // 列表只准备一次
        if (listHelper != null) {
            return;
        }
        // Holds the loading, error and empty views as one wrapper. The observer below shows or
        // hides all of them together.
        final View statusBase = view.getScrollLoadStatusBase();
        // The empty view is looked up inside the status wrapper instead of through the view
        // interface.
        listHelper = new GoodsListHelper(view.getRecyclerGoodsList(), "goods/list")
                .setFilter("tab", String.valueOf(view.getTabBean().getId()))
                .setStatusViews(view.getLinearLoading(), view.getLinearErrorReload(), view.getBtnErrorReload(),
                        statusBase.findViewById(R.id.relative_empty_base));
        setFloatButtons();
        // 有商品时收起加载状态，无商品时显示（加载中、网络异常、空页面）
        listHelper.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // With 0 items the wrapper stays visible, so loading, error or empty can be seen.
                // With any item it collapses. Only the onChanged notification is handled here.
                statusBase.setVisibility(listHelper.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void loadData(int code) {
        listHelper.loadData(code);
    }

    /**
     * Binds the shared float buttons to this tab's helper. The counter TextViews are found inside
     * the number layout.
     */
    private void setFloatButtons() {
        View num = view.getLinearFloatBtnNum();
        listHelper.setFloatButtons(view.getRelativeFloatBtn(), num,
                (TextView) num.findViewById(R.id.tv_float_btn_num_current),
                (TextView) num.findViewById(R.id.tv_float_btn_num_total), view.getLinearFloatBtnToTop());
    }
}
