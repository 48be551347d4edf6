/*
 * Shows the home pick feed in a two-column staggered grid with pull-down refresh and a
 * network-error panel, and it also handles jump data delivered through new intents. The presenter
 * is kept in a static field, so every instance shares it, and each call to initPresenter replaces
 * it. initViews reads the page name, id and index, configures the grid and calls lazyLoad.
 * lazyLoad loads data on the first visible, prepared pass and otherwise reports a scroll position.
 * A refresh reloads this feed together with the parent home page and the index activity's config
 * and data. Many getters hand the presenter views that IndexHomeNewFragment holds statically.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.aindex.IndexActivity;
import com.valrizo.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.valrizo.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {

    /**
     * Static, so onDestroy releases whichever presenter the latest initPresenter call created, and
     * onNewIntent and onRefresh call that same presenter.
     */
    private static HomePickPresenter presenter;

    // Data
    private String pageName;
    /**
     * pageName and pageId stay null until initViews or onVisible reads the arguments.
     */
    private String pageId;
    private int pageIndex;

    private StaggeredGridLayoutManager layoutManager;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //Data
    private boolean isOtherBuyTimerStarted = false;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Set true in lazyLoad and in onVisible, and false in onInvisible. Within this class it is
     * read only by the log lines.
     */
    private boolean isShowTop = false;

    private boolean hasLoaded = false;

    /**
     * Stores the name and id exactly as given, so a null stays null. By contrast, the category
     * fragment turns both into text.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId,
                                                  int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Releases the presenter before the base class finishes destroying the fragment.
        presenter.release();
        super.onDestroy();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        // Both extras must be present. A missing INTENT_FROM_TYPE string or intentBean makes the
        // method return below without any jump.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type == null || intentBean == null) {
            return;
        }

        // jumpType is only logged; only the url drives the jump.
        int jumpType = intentBean.getType();
        String jumpValue = intentBean.getUrl();
        LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
        LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

        // Stores the url in the static HomePickPresenter.jumpUrl before calling handleJump, so the
        // presenter can see it later. onRefresh resets the value to "".
        HomePickPresenter.jumpUrl = jumpValue;
        presenter.handleJump(jumpValue);
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        if (isViewCreated && activity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until the fragment is both visible and prepared. isPrepared is set in
        // initViews just before it calls lazyLoad.
        if (!isVisible || !isPrepared) {
            return;
        }
        presenter.setCurrentPosition(1);
        // These flags are set on every pass that gets past the guard, whether data is loaded or
        // only the position is reported.
        isOtherBuyTimerStarted = true;
        hasLoaded = true;
        isShowTop = true;

        // No adapter means the feed has never been filled, so the pick data is fetched. Otherwise
        // only the scroll position is refreshed.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadPickData();
        } else {
            // findLastVisibleItemPositions writes one entry per span, so the array size must match
            // the two spans set in initViews. Index 1 is the last visible item in the second
            // column; for example, {7, 8} reports 8.
            int[] lastFound = new int[2];
            layoutManager.findLastVisibleItemPositions(lastFound);
            presenter.setCurrentPosition(lastFound[1]);
        }

    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View getBannerBackground() {
        return IndexHomeNewFragment.getBannerBackground();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }
    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }
    @Override
    public View getHomePickBac() {
        return vHomePickBac;
    }
    @Override
    public View getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();

    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerNewsArrival() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads a static flag on IndexHomeNewFragment rather than any state kept by this fragment.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatAdBase() {
        return IndexHomeNewFragment.getDragFloatAdBase();
    }

    @Override
    public RelativeLayout getFloatButton() {
        return IndexHomeNewFragment.getFloatButton();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public void onPageSelected(int position) {

    }

    public void setNetErrorClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });

    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    protected void initViews() {
        // No empty check here: a missing key leaves the field null, which onVisible then retries
        // from the arguments.
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        // Falls back to 1 when the argument is absent.
        pageIndex = getArguments().getInt("page_index", 1);

        //To ensure that RecyclerView performance, set the content change does not change the size of the adapter
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans, matching the two-element array used in lazyLoad.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);

        //分隔线
        HomePickSpaceItemDecoration decoration = new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8);
        recyclerNewsArrival.addItemDecoration(decoration);
        // Set before lazyLoad so that its guard passes on this first call.
        isPrepared = true;

        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Attaches the network settings tap handler, which opens settings through NetSettingUtil
        // with the host activity.
        setNetErrorClickListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Tracking runs only once activity is set. A null pageId means initViews has not run yet
        // or no id was passed, so the fields are read straight from the arguments.
        if (activity != null) {
            isShowTop = true;

            if (pageId == null) {
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            // Records a page view and an event with the index, name and id each time the fragment
            // becomes visible.
            StatTracker.trackPage(getContext(), pageName);
            StatTracker.trackEvent(getContext(), pageIndex + "", "", pageName, pageId);

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads the parent home page first, then clears the stored jump url so that the feed
        // reload below does not repeat a pending jump.
        IndexHomeNewFragment.reloadData();
        HomePickPresenter.jumpUrl = "";
        presenter.loadPickData();

        // Assumes the host is an IndexActivity; any other host throws ClassCastException at this
        // cast. The activity's config and data are refreshed after the feed reload has been
        // requested.
        IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshIndexConfig();
        activity.refreshIndexData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);


    }
}
