/*
 * Shows one half-fare round as a pull-to-refresh vertical list inside a ViewPager page.
 * newInstance packs the round, page position and source stat into arguments, which initView and
 * onVisible read back. initViews sets up the list and marks the fragment ready, and lazyLoad asks
 * the presenter to load only when the page is visible, ready and bound. The fragment implements
 * the list view interface and passes itself to the presenter, which then reaches the list, state
 * layouts and host views through the getters at the end. Host views come from static methods of
 * the host activity.
 */
package com.valrizo.shoppingguide.page.halffare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.valrizo.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;

/**
 * 每日半价栏目列表 Fragment
 */
public class HalfFareNewGoodsListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HalfFareGoodsListView {

    /**
     * 是否显示
     */
    public static int visibleFlag = 0;
    /**
     * 商品列表
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    /**
     * 列表布局管理器
     */
    private LinearLayoutManager layoutManager;
    /**
     * 下拉刷新布局
     */
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 错误重试布局
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 网络错误—去设置
     */
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * 网络错误—重试 Button
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * 正在Loading布局
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 无数据布局
     */
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * 商品列表 Presenter
     */
    private HalfFareListPresenter presenter;
    /**
     * 榜单场次
     */
    private RushBuyRoundBean round = new RushBuyRoundBean();
    /**
     * 实际展示场次
     */
    private String roundShow;
    /**
     * 在 ViewPager 中所处的位置
     */
    private int pageIndex;
    private int loadCount = 0;
    /**
     * 页面访问统计信息
     */
    private String pageStat;

    /**
     * 根据榜单初始化 Fragment
     *
     * @return 每日半价列表页面
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBeanObj,
                                                           int positionInViewPager, String stat) {

        // The three argument keys must match the reads in initView and onVisible.
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBeanObj);
        // The int is boxed and stored as a Serializable, and getInt later reads it back as the
        // same Integer.
        args.putSerializable("page_index", positionInViewPager);
        args.putSerializable("page_from_stat", stat);

        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** 获取布局对象 */
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);

        /** 获取 ViewPager 传递过来的榜单对象信息 */
        round = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        // round comes from the arguments, so the fragment must be built through newInstance;
        // without the "page_obj" argument this line fails on null.
        roundShow = round.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        // The stat path joins a fixed label with roundShow, so it also depends on the round read
        // just above.
        pageStat = PageStatBuilder.build(false, getArguments().getString("page_from_stat"),
                "每日半价栏目页/每日半价" + roundShow);
    }

    @Override
    protected void initViews() {

        // Fixed size only holds if the adapter's items do not change the list's own dimensions.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        /** 准备初始化 */
        isPrepared = true;
        // isPrepared was set just before this call, so it runs the first load only if the page is
        // already visible and the list is bound.
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        /** 网络错误—去设置 */
        setNetSettingClickListener();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        /** 榜单首次可见 */
        if (isViewCreated) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // All three checks must pass: a hidden page, an unprepared fragment or unbound views skip
        // loading.
        if (isVisible && isPrepared && recyclerGoodsList != null) {
            /** 初始化商品列表索引页码 */
            presenter.setCurrentPosition(1);
            // A missing adapter means nothing has been loaded yet, so it shows the loading state
            // and starts a load with a different code than onRefresh's 70001.
            if (recyclerGoodsList.getAdapter() == null) {
                if (getActivity() != null) {
                    presenter.showLoading();
                    presenter.loadData(70004);
                }
            } else {
                // With data already shown, it replaces the position of 1 set above with the first
                // visible row, for example 12 when the user scrolled down before switching tabs.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null roundShow means initView has not yet read the arguments, so they are read here to
        // give the tracking calls below a round.
        if (roundShow == null) {
            this.round = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = round.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            pageStat = PageStatBuilder.build(false, getArguments().getString("page_from_stat"),
                    "每日半价栏目页/每日半价" + roundShow);
        }
        StatTracker.trackPage(getContext(), "" + this.roundShow);
        // Evaluated left to right, pageIndex + 1 is added before it is turned into text, so page 0
        // is reported as "1", not "01".
        StatTracker.trackEvent(getContext(), pageIndex + 1 + "", "", roundShow, "" + roundShow);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fields marked @Bind stay null until this binding, which runs on the root view that the
        // base class built.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment does not keep them after its view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The refresh loads with code 70001, unlike the 70004 used by lazyLoad.
        this.presenter.loadData(70001);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is static, so it is shared by all instances: each one sets it on resume and
        // clears it on pause, and it reflects whichever changed last.
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

    /**
     * 网络错误—去设置
     */
    public void setNetSettingClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device network settings from the host activity when the user taps the
                // network-error hint.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void initPresenter() {
        /** 初始化商品列表 Presenter */
        this.presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return this.recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return this.round;
    }

    @Override
    public String getRoundShow() {
        return this.roundShow;
    }

    @Override
    public String getPageStat() {
        return this.pageStat;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return this.mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return this.relativeEmptyBase;
    }

    @Override
    public RelativeLayout getHostRelativeLayout() {
        // The host getters call static methods on HalfFareNewActivity, so every list page gets the
        // same host views.
        return HalfFareNewActivity.getRelativeLayout();
    }

    @Override
    public LinearLayout getHostLinearLayout() {
        return HalfFareNewActivity.getLinearLayout();
    }

    @Override
    public TextView getHostTitleText() {
        return HalfFareNewActivity.getTitleText();
    }

    @Override
    public TextView getHostSubtitleText() {
        return HalfFareNewActivity.getSubtitleText();
    }

    @Override
    public LinearLayout getHostFooterLayout() {
        return HalfFareNewActivity.getFooterLayout();
    }


    @Override
    public LinearLayout getErrorReloadLayout() {
        return this.linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return this.btnErrorReload;
    }
}
