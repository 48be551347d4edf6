/*
 * Contract for the home tab's host. It hands the presenter the host activity and fragment, the
 * header views for search text, sign state and message dot, the pager and tab layout, the category
 * grid, the error view and the float ad views. getSupportFragment returns the fragment whose child
 * fragment manager backs the pager.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.MyGridView;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 首页 Tab：顶部（搜索、签到、消息）、分类页、类目弹窗、悬浮广告
 */
public interface IndexHomeView {

    Activity getHostActivity();

    Fragment getSupportFragment();

    View getHolderView();

    TextView getSearchRecommendView();

    RelativeLayout getSignBaseLayout();

    LinearLayout getNotSignBase();

    LinearLayout getSignBase();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getErrorReloadBase();

    LinearLayout getDragFloatAdLayout();

    LinearLayout getFloatCloseBase();

    ImageView getFloatContentImage();
}
