/*
 * Declares the views a presenter needs from a goods list screen: the host activity, the
 * refreshable list, the floating position counter and back-to-top button, and the loading and
 * network error views.
 */
package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface NineGatherSnapView {

    Activity getActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    Button getBtnErrorReload();

    LinearLayout getLinearErrorReload();

    TextView getTvLoadingMessage();

    LinearLayout getLinearLoading();

}
