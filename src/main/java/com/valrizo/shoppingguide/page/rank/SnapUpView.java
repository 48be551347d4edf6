/*
 * Gives the rank list presenter the list page's own views and identity, plus the host page's
 * header, tab, navigation, status and hint views.
 */
package com.valrizo.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 抢购榜列表 View：列表自身的视图，以及宿主页面的头部、Tab、导航与状态、提示文字
 */
public interface SnapUpView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Sent as the tab filter of the goods request in SnapUpPresenterImpl.
     */
    int getPageId();

    /**
     * Formatted into the host's status text when this list becomes current.
     */
    String getPageName();

    String getStatKey();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingView();

    RelativeLayout getEmptyContainer();

    LinearLayout getErrorLayout();

    Button getRetryButton();

    RelativeLayout getHeaderLayout();

    LinearLayout getTabLayout();

    LinearLayout getNavLayout();

    TextView getStatusTextView();

    TextView getHintTextView();
}
