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
import com.valrizo.shoppingguide.util.log.LogUtil;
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

    private IndexDdqNewPresenter presenter;

    /**
     * 拦截返回键到当前界面
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? false : true;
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

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.g(bundle);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.a(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void a(Intent data) {

    }

    @Override
    protected void ag() {
        appBarLayout.a(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexDdqNewFragment.verticalOffset = verticalOffset;
            }
        });
        am = true;
        c();
    }

    @Override
    public void ah() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    protected void c() {
        if (an && am) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.logError("IndexFragments-error-->" + e.toString());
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
    protected void c(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        al = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) al.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) al.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) al.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) al.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) al.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) al.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout)al.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void d() {
        super.d();
        StatTracker.trackPage(ae_(), "");
    }

    @Override
    protected void e() {
        super.e();
        if (ao) {

        }
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        return aj;
    }

    @Override
    public android.support.v4.app.h getPageFragmentManager() {
        return r();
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
