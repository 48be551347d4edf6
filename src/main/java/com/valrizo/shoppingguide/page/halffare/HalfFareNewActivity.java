/*
 * Activity for the half-price screen. It inflates activity_half_fare_new, looks up the header,
 * toolbar, round title, subtitle and footer views, and stores them in static fields that list
 * fragments read through static getters. It serves as HalfFareHostView for HalfFareNewPresenter,
 * which initData starts. The bottom layout and button it hands out are the inherited net error
 * layout and button. onDestroy nulls the statics, so the getters return null before initView and
 * after destroy.
 */
package com.valrizo.shoppingguide.page.halffare;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.halffare.presenter.HalfFareNewPresenter;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.activity.base.TabPagerActivity;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 每日半价主页面：场次 Tab，每场一页商品列表；头部与底栏显示当前场次
 */
public class HalfFareNewActivity extends TabPagerActivity implements HalfFareHostView {

    /**
     * 列表页取用：头部、标题栏、场次标题与副标题、底栏
     */
    private static RelativeLayout headerLayout;
    private static LinearLayout toolbarLayout;
    private static TextView titleText, subtitleText;
    private static LinearLayout footerLayout;

    private HalfFareNewPresenter presenter;

    public static RelativeLayout getRelativeLayout() {
        return headerLayout;
    }

    public static LinearLayout getLinearLayout() {
        return toolbarLayout;
    }

    public static TextView getTitleText() {
        return titleText;
    }

    public static TextView getSubtitleText() {
        return subtitleText;
    }

    public static LinearLayout getFooterLayout() {
        return footerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareNewPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The statics hold whichever instance ran initView last; a second instance overwrites
        // them.
        toolbarLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
        headerLayout = (RelativeLayout) findViewById(R.id.relative_half_fare_header);
        titleText = (TextView) findViewById(R.id.tv_half_fare_title);
        subtitleText = (TextView) findViewById(R.id.tv_half_fare_subtitle);
        footerLayout = (LinearLayout) findViewById(R.id.linear_half_fare_footer);
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing drops references to this activity's views. It happens regardless of which
        // instance last set them, so a newer instance's views are cleared too.
        headerLayout = null;
        toolbarLayout = footerLayout = null;
        titleText = subtitleText = null;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getToolbarLayout() {
        // Returns the static field, which is null before initView and after onDestroy.
        return toolbarLayout;
    }

    @Override
    public LinearLayout getBottomLayout() {
        // The net error layout doubles as the bottom layout, which TabPagerHelper receives as its
        // error layout.
        return getNetErrorLayout();
    }

    @Override
    public Button getBottomButton() {
        return getNetErrorButton();
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return getCustomTabLayout();
    }
}
