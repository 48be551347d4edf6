/*
 * Exposes the hosting activity and its widgets to code that holds a DiscountActivityView, such as
 * the presenter DiscountActivity builds with itself. These are the network-error layout and reload
 * button, the custom tab bar and the view pager.
 */
package com.valrizo.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {

    /**
     * 获取 Activity
     * @return
     */
    BaseFgActivity getActivity();

    /**
     * 获取网络异常布局
     * @return
     */
    LinearLayout getNetErrorLayout();

    /**
     * 获取网络异常重新加载按钮
     * @return
     */
    Button getNetErrorButton();

    /**
     * 获取自定义 Tab
     * @return
     */
    CustomTabLayout getCustomTabLayout();

    /**
     * 获取自定义 ViewPager
     * @return
     */
    HackyViewPager getViewPager();
}
