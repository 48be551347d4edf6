/*
 * Hosts the rank tabs and their list pages, in BaseActivity's order: initPresenter creates
 * SnapUpNewPresenter, initView finds the header views after the base tab views, then initData has
 * the presenter load the tabs. The header views sit in static fields so list pages can reach them
 * through the static getters without an activity reference. They are null before initView and
 * again after onDestroy.
 */
package com.valrizo.shoppingguide.page.rank;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.rank.presenter.SnapUpNewPresenter;
import com.valrizo.shoppingguide.ui.activity.base.TabPagerActivity;

/**
 * 抢购榜主页面：榜单 Tab，每个榜单一页商品列表；头部显示当前榜单的状态与提示
 */
public class SnapUpNewActivity extends TabPagerActivity {

    /**
     * 列表页取用：导航栏、头部、状态与提示文字、Tab 栏
     */
    private static LinearLayout navLayout;
    private static RelativeLayout headerLayout;
    private static TextView statusText, hintText;
    private static LinearLayout tabLayout;

    private SnapUpNewPresenter presenter;

    /**
     * Returns null outside the span between initView and onDestroy; callers must allow for that.
     */
    public static LinearLayout getNavLayout() {
        return navLayout;
    }

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static TextView getStatusTextView() {
        return statusText;
    }

    public static TextView getHintTextView() {
        return hintText;
    }

    public static LinearLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Runs first so the pager, tab bar and title bar are set up before the header views.
        super.initView(savedInstanceState);
        navLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
        headerLayout = (RelativeLayout) findViewById(R.id.relative_snap_up_header);
        statusText = (TextView) findViewById(R.id.tv_snap_up_status);
        hintText = (TextView) findViewById(R.id.tv_snap_up_hint);
        tabLayout = (LinearLayout) findViewById(R.id.linear_snap_up_tab);
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        navLayout = tabLayout = null;
        headerLayout = null;
        statusText = hintText = null;
    }
}
