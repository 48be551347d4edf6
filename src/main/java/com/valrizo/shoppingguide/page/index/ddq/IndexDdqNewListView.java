/*
 * Defines what the list presenter can reach on one list page: the views, the round data, the
 * layout manager and the host activity, without depending on the fragment class.
 * IndexDdqNewListFragment implements it. In that implementation the float-button, coordinator and
 * app bar getters return the parent fragment's shared static views, which can be null.
 */
package com.valrizo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    BetterRecyclerView getRecyclerGoodsList();

    /**
     * Returns the round deserialized from the page's arguments in initView.
     */
    RushBuyRoundBean getRound();

    String getRoundShowTitle();

    String getRoundSubtitle();

    SwipeToLoadLayout getSwipeLayout();

    /**
     * Null until the implementing fragment's initViews creates it.
     */
    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * Returns a view owned by the parent pager fragment, not by this page.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatBtnNumLayout();

    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

}
