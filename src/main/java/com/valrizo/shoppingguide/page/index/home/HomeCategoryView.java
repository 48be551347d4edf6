/*
 * Contract that a category page's host implements, so that a presenter can reach the page's views
 * without knowing the view class. Through it the presenter gets the list, the grid layout manager,
 * the swipe layout, the order bar, the status views, the snap lines, the float ad and the float
 * buttons. Every member is a getter.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页分类页：两列商品，排序栏；悬浮按钮来自首页 Tab
 */
public interface HomeCategoryView {

    Activity getHostActivity();

    String getCategoryId();

    String getPageStat();

    BetterRecyclerView getRecyclerGoodsList();

    GridLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GoodsListOrderByView getOrderView();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    View getSnapTopLine();

    View getSnapBottomLine();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatButton();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();
}
