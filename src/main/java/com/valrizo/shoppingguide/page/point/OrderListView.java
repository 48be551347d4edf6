/*
 * Views and data an order list page hands to its presenter: the host activity, the recycler with
 * its linear layout manager, the order tab and its name, the page source label, pull-to-refresh,
 * and the loading, error and reload views.
 */
package com.valrizo.shoppingguide.page.point;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.page.point.bean.OrderTabBean;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 订单列表页交给 presenter 的视图
 */
public interface OrderListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    OrderTabBean getOrderTab();

    String getTabName();

    String getPageFrom();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    LinearLayout getLoadingView();

    LinearLayout getErrorView();

    Button getReloadButton();
}
