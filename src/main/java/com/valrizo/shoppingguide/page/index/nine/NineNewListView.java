package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 列表 Fragment 接口
 */

public interface NineNewListView {

    /**
     * 获取宿主Activity
     */
    Activity getHostActivity();

    /**
     * 获取商品列表 Recycler view
     */
    BetterRecyclerView getRecyclerGoodsList();

    /**
     * 获取传过来 TabBean
     */
    NineNewTabBean getTabBean();

    /**
     * 获取页面统计来源
     */
    String getPageFromStat();

    /**
     * 返回浮动按钮
     */
    RelativeLayout getRelativeFloatBtn();

    /**
     * 返回浮动按钮_2
     */
    LinearLayout getLinearFloatBtnNum();

    /**
     * 浮动按钮
     */
    LinearLayout getLinearFloatBtnToTop();

    /**
     * 加载状态布局
     */
    NestedScrollView getScrollLoadStatusBase();

    /**
     * 网络异常
     */
    LinearLayout getLinearErrorReload();

    /**
     * 加载重试
     */
    Button getBtnErrorReload();

    /**
     * 加载中布局
     */
    LinearLayout getLinearLoading();
}
