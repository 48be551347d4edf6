/*
 * Shows one half-price round's goods. When the round becomes the current page, it fills the host's
 * shared header and footer with the round's texts. loadData builds the list helper on its first
 * call with a round filter, so later calls, including pull refresh, reuse the same helper.
 */
package com.valrizo.shoppingguide.page.mrbj.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.page.halffare.HalfFareGoodsListView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 每日半价场次列表：本场次（round 筛选）的商品；本场次为当前页时，
 * 宿主的头部显示场次标题、副标题，底栏显示场次说明
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {

    private final HalfFareGoodsListView view;
    private GoodsListHelper listHelper;

    public HalfFareListPresenterImpl(HalfFareGoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // All texts come from this round's bean. Every round writes into the same host views, so
        // the round made current last is the one shown.
        RushBuyRoundBean round = view.getRoundBean();
        view.getHostTitleText().setText(round.getTitle());
        view.getHostSubtitleText().setText(round.getSubtitle());
        ((TextView) view.getHostFooterLayout().findViewById(R.id.tv_half_fare_footer)).setText(round.getFooter());
        // The header and footer are made visible only after their texts are set.
        view.getHostRelativeLayout().setVisibility(View.VISIBLE);
        view.getHostFooterLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData(int code) {
        if (listHelper == null) {
            // The round id, as text, is the filter. The status views include the empty layout.
            listHelper = new GoodsListHelper(view.getRecyclerView(), "goods/list")
                    .setFilter("round", String.valueOf(view.getRoundBean().getId()))
                    .setSwipeLayout(view.getSwipeLayout())
                    .setStatusViews(view.getLoadingLayout(), view.getErrorReloadLayout(), view.getErrorReloadButton(), view.getEmptyLayout());
        }
        listHelper.loadData(code);
    }
}
