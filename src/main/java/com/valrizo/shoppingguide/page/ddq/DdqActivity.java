/*
 * Hosts a tabbed page made of a tab bar, a recycler-based indicator and a view pager, which a
 * DdqActivityPresenter fills through the IndexDdqNewView getters, together with loading and
 * network-error layouts. initView calls loadData on the presenter, so initPresenter must already
 * have created it. initView also stores the float-button, coordinator and app-bar views in static
 * fields that list fragments read through static getters, and it records the app bar's vertical
 * offset in appBarOffset. onDestroy nulls those static views again. The status bar is made
 * transparent, and the top bar is padded to sit below it.
 */
package com.valrizo.shoppingguide.page.ddq;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.ddq.presenter.DdqActivityPresenter;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;

public class DdqActivity extends BaseFgActivity implements IndexDdqNewView {

    private IndexDdqNewPresenter presenter;

    private String title = "Title";

    @Bind(R.id.linear_top) LinearLayout linear_top;
    @Bind(R.id.linear_left_back) LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac) RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator) RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager) HackyViewPager viewpager;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;

    /**
     * The top bar is padded by the status bar height so its content is not drawn under the
     * transparent status bar. On Lollipop and later the window draws its own system bar background
     * in a transparent colour. Older versions only get the translucent-status flag.
     */
    private void initStatusBar() {
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        linear_top.setPadding(0, statusBarHeight, 0, 0);
        com.statusbar.helper.StatusBarHelper.init(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * These views are static so fragments can reach them through the getters below without holding
     * this instance. They are set in initView and nulled in onDestroy, so the getters return null
     * before initView runs or after the activity is destroyed.
     */
    private static LinearLayout linearFloatBtnNum;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnToTop;

    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Holds the latest vertical offset reported by the app bar listener that initView registers.
     * It is 0 when the bar is fully expanded and grows more negative as the bar collapses. It
     * starts at 0.
     */
    public static int appBarOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Like the private statics above, these fields are assigned in initView and cleared in
     * onDestroy.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * The text in the network-error layout opens the system network settings, so connectivity can
     * be restored before the reload button is pressed.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(DdqActivity.this);
            }
        });
    }

    /**
     * The steps run in this order: status bar setup, then looking up the views that are not bound
     * by annotation, then listeners, then the data load. The bound fields (linear_top,
     * linear_left_back and tvNetErrorGoNetSetting) must already be set, or these calls fail on
     * null.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initStatusBar();

        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);

        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);


        // Keeps appBarOffset in step with the app bar on every offset change.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        linear_left_back.setOnClickListener(this);

        // This relies on initPresenter having run. Without it, presenter is null here.
        presenter.loadData();

        bindNetSettingClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqActivityPresenter(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Only linear_left_back registers this activity as its click listener, so any other id falls
     * through the switch with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nulls the static views so they do not outlive this activity. A list fragment that calls its
     * float-button or app-bar getters after this receives null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        coordinatorLayout = null;
        appBarLayout = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatTracker.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onAfterInit() {

    }

    public void goBack() {
        finish();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    /**
     * Exposes the support fragment manager to the presenter through the view interface.
     */
    @Override
    public FragmentManager getPageFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBar() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
