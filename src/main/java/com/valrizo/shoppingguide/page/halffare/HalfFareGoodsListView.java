/*
 * Declares the read-only accessors a half-fare goods list screen exposes: the host activity, its
 * list and layout manager, its refresh, empty, loading and error-reload views, the round it shows
 * and its stat string. The list fragment implements these getters and passes itself to its
 * presenter's constructor.
 */
package com.valrizo.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * View 接口
 */
public interface HalfFareGoodsListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRoundBean();

    String getRoundShow();

    String getPageStat();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * The five host getters return views that belong to the surrounding page, not to the list
     * screen.
     */
    RelativeLayout getHostRelativeLayout();

    LinearLayout getHostLinearLayout();

    TextView getHostTitleText();

    TextView getHostSubtitleText();

    LinearLayout getHostFooterLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

}
