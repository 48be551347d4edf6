/*
 * Contract for the pick page's host. It gives a presenter the staggered layout manager, the
 * recycler views, the swipe layout, the background and fixed header views, the snap lines, the
 * float ad and the float buttons, and says whether the category panel is open. getRecyclerView
 * returns a plain View, while getRecyclerNewsArrival returns a RecyclerView.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页精选：瀑布流商品；顶部背景与悬浮按钮来自首页 Tab
 */
public interface HomePickView {

    Activity getHostActivity();

    StaggeredGridLayoutManager getLayoutManager();

    View getHomePickBac();

    View getRecyclerView();

    RecyclerView getRecyclerNewsArrival();

    SwipeToLoadLayout getSwipeToLoadLayout();

    View getBannerBackground();

    View getNorBackground();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getSnapTopLine();

    View getSnapBottomLine();

    boolean isCategoryOpen();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatButton();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();
}
