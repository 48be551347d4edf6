/*
 * Declares what a presenter can obtain from the nine index screen: its host activity and fragment
 * manager for paging, the pager, tab layout and app bar, the refreshable recycler and frame
 * container, and the loading, status and retry views. It holds no state.
 */
package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface NineIndexView {

    /**
     * 获取activity
     */
    Activity getHostActivity();

    ViewPager getViewPager();

    FragmentManager getPageFragmentManager();

    /**
     * 获取下拉刷新布局
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerView();

    AppBarLayout getAppBarLayout();

    FrameLayout getFrameLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getStatusLayout();

    Button getRetryButton();
}
