/*
 * Views an order search page hands to its presenter: the hosting activity, the search field and
 * its button, and a loading view with a progress message text.
 */
package com.valrizo.shoppingguide.page.point;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.ui.widget.CleanableEditText;

/**
 * 订单查询页交给 presenter 的视图
 */
public interface OrderSearchView {

    BaseActivity getActivity();

    CleanableEditText getSearchEditText();

    LinearLayout getSearchButton();

    LinearLayout getLoadingView();

    TextView getProgressMessageView();
}
