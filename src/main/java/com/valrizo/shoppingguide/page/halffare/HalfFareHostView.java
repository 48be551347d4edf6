/*
 * Declares the getters a half-fare host screen provides: its view pager, tab layout, header,
 * toolbar and bottom bar views, and the hosting activity.
 */
package com.valrizo.shoppingguide.page.halffare;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 每日半价主页面 View
 */
public interface HalfFareHostView {

    HackyViewPager getViewPager();

    BaseFgActivity getBaseActivity();

    LinearLayout getToolbarLayout();

    LinearLayout getBottomLayout();

    Button getBottomButton();

    RelativeLayout getHeaderLayout();

    CustomTabLayout getTabLayout();

}
