/*
 * Hosts a tabbed index page made of a top navigation RecyclerView, a tab strip, a ViewPager and
 * loading and error panels, all handed to a NineNewPresenter through the NineIndexView getters.
 * initView inflates the layout and stores the refresh layout, coordinator and app bar in static
 * fields. initViews then builds the tab strip, finds the floating buttons, ties pull-to-refresh to
 * the app bar offset, marks the page prepared and tries the first load. lazyLoad asks the
 * presenter for data only when the page is both visible and prepared, and only while the pager has
 * no adapter. onDestroyView unbinds the bound views and clears every static view field.
 */
package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.nine.presenter.NineNewPresenter;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, NineIndexView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;//顶部导航
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Static, so every instance of this fragment shares it: the latest initView call overwrites
     * it, and any instance's onDestroyView clears it.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private NineNewPresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset reported by the app bar listener in initViews. It is 0 when the bar is fully
     * expanded and negative as it collapses.
     */
    public static int verticalOffset = 0;

    private CustomTabLayout tabLayout;

    /**
     * Target of a push jump. hasJumpUrl is raised and cleared inside onNewIntent, so it is true
     * only while that call runs.
     */
    private String jumpUrl = "";
    private boolean hasJumpUrl = false;

    /**
     * Floating-button views looked up in initViews. They are static and exposed by static getters,
     * so they can be reached without an instance, and onDestroyView sets them to null.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    private LinearLayout topBase;

    /**
     * Stores param1 in the arguments under "tag"; fragment arguments survive re-creation, unlike
     * constructor parameters.
     */
    public static IndexNineNewFragment newInstance(String param1) {
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        Bundle args = new Bundle();
        args.putString("tag", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns false only for KEYCODE_BACK and true for any other key code; the event is not
     * consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Both the from-type extra and the serialized IntentDataBean must be present, otherwise
        // the intent is ignored. presenter must already exist, so this relies on initPresenter
        // having run.
        if (intentFromType != null && intentDataBean != null) {
            jumpUrl = intentDataBean.getUrl();
            hasJumpUrl = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag is set and consumed in the same call, so each qualifying intent triggers
            // exactly one jump and leaves hasJumpUrl false.
            if (hasJumpUrl) {
                presenter.jumpPage(jumpUrl);
                hasJumpUrl = false;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void initViews() {
        // Inflates the tab layout with attachToRoot false and adds it by hand, so the custom tab
        // view can be found inside indicatorBase on the next line.
        indicatorBase.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // Refresh starts disabled and is turned on only by the offset listener below. This needs
        // swipeToLoadLayout and appBarLayout already set by initView.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
                // Example: offset 0 (bar expanded) enables refresh; offset -120 (bar scrolled up
                // 120 px) disables it.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, which loads nothing unless the page is also
        // visible. If the page is not visible yet, a later lazyLoad call does the load.
        isPrepared = true;
        lazyLoad();
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewPresenter(this);
    }

    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void lazyLoad() {
        // The adapter check means repeated calls request nothing once the pager has an adapter.
        // Any exception thrown while checking or loading is discarded, so no error from this step
        // reaches the caller.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager.getAdapter() == null){
                    presenter.loadData(70002);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initViews, because it sets rootView and the static refresh, coordinator
        // and app bar fields that initViews reads.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        // Top padding equal to the status bar height keeps the top block from sitting under the
        // status bar.
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        topBase.setPadding(0,statusBarHeight,0,0);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        StatTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // Returns the child manager, so fragments added through it are scoped to this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the seven bound views through the generated ViewBinder. The static
        // fields are cleared by hand because ButterKnife does not track them.
        ButterKnife.unbind(this);
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNineNewNavigation;
    }

    @Override
    public void onRefresh() {
        // Fired by swipeToLoadLayout only while the offset listener has refresh enabled; the
        // reload itself is left to the presenter.
        presenter.refresh();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getFrameLayout() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getStatusLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }
}
