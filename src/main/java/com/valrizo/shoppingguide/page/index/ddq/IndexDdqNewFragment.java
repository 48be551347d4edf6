/*
 * Hosts the rush-buy screen (限时抢), made of a tab bar, a recycler indicator and a view pager, and
 * hands data loading to an IndexDdqNewPresenter through the IndexDdqNewView getters. initView
 * inflates the layout and stores the coordinator, app bar and floating-button views in static
 * fields, which IndexDdqNewListFragment pages read through the static getters. initViews then
 * records the app bar offset into the static verticalOffset and calls lazyLoad. lazyLoad requests
 * data only when the fragment is visible and prepared and the pager has no adapter yet.
 * onDestroyView unbinds the ButterKnife fields and nulls the statics.
 */
package com.valrizo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;

/**
 * 限时抢-新版
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 网络错误提示布局
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 前往网络设置按钮
     */
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * 网络错误重新加载按钮
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * 主页-外层-父容器
     */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * 主页-外层-顶部AppBar
     */
    public static AppBarLayout appBarLayout;
    /**
     * App-悬浮按钮-容器
     */
    private static RelativeLayout relativeFloatBtn;
    /**
     * App-悬浮按钮-分页数量-容器
     */
    private static LinearLayout linearFloatBtnNum;
    /**
     * App-悬浮按钮-到顶部-容器
     */
    private static LinearLayout linearFloatBtnToTop;
    /**
     * App-悬浮按钮-当前View位置
     */
    private static TextView tvFloatBtnNumCurrent;
    /**
     * App-悬浮按钮-总View数量
     */
    private static TextView tvFloatBtnNumTotal;
    /**
     * 顶部AppBarLayout垂直偏移量
     */
    public static int verticalOffset = 0;

    /**
     * Created in initPresenter and dereferenced in lazyLoad, so initPresenter must have run before
     * the fragment becomes both visible and prepared.
     */
    private IndexDdqNewPresenter presenter;

    /**
     * 拦截返回键到当前界面
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key except Back and false only for KEYCODE_BACK; the event
        // argument is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The static getters return the views captured by the latest initView, which are null before
     * it runs and after onDestroyView.
     */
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
     * Puts the tag into the arguments under the key "tag" before the fragment is attached.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent data) {

    }

    @Override
    protected void initViews() {
        // Uses the static appBarLayout set in initView, so initView must have run first or this
        // call throws a NullPointerException.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // By AppBarLayout convention the offset is 0 when the bar is fully expanded and
                // negative while it is collapsed. IndexDdqNewListFragment reads it to decide
                // whether a downward drag should expand the bar.
                IndexDdqNewFragment.verticalOffset = verticalOffset;
            }
        });
        // Marks the views as ready; the immediate lazyLoad covers a fragment that was already
        // visible before its views were built.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager that already has an adapter is populated, so returning to this tab does
                // not load again. A null pager, meaning the views are not bound yet, skips the
                // load as well.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception from loading is logged and swallowed, so a failed request does not
                // crash the fragment.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, DisplayUtil.getStatusBarHeight(), 0, 0);
        // These views are stored in static fields rather than bound instance fields, so the list
        // pages can reach them through the static getters.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout)rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name every time the fragment becomes visible.
        StatTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields through the generated ViewBinder; the statics outlive
        // this instance and are cleared by hand below.
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        // The chained assignment nulls both fields at once.
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getPageFragmentManager() {
        // The child fragment manager makes the pager's pages belong to this fragment rather than
        // to the activity.
        return getChildFragmentManager();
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
