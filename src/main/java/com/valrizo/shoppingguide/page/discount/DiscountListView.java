package com.valrizo.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {

    /**
     * 获取 RecyclerView
     * @return
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获取 PageParam
     * @return
     */
    String getPageParam();

    /**
     * 获取 PageId
     * @return
     */
    int getPageId();

    /**
     * 获取 PageName
     * @return
     */
    String getPageName();

    /**
     * 获取 FromStat
     * @return
     */
    String getFromStat();

    /**
     * 获取 SwipeToLoadLayout
     * @return
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * 获取 LayoutManager
     * @return
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取 Empty 布局
     * @return
     */
    RelativeLayout getEmptyLayout();

    /**
     * 获取悬浮按钮布局
     * @return
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取 FloatBtn 页码布局
     * @return
     */
    LinearLayout getFloatBtnNumLayout();

    /**
     * 获取回到顶部的按钮
     * @return
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取网络异常布局
     * @return
     */
    LinearLayout getNetErrorLayout();

    /**
     * 获取加载中布局
     * @return
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取网络异常重新加载按钮
     * @return
     */
    Button getNetErrorButton();

    /**
     * 获取 Activity 对象
     * @return
     */
    Activity getAttachedActivity();
}
