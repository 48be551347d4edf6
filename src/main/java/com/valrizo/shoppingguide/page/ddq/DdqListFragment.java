/*
 * Shows the goods of one timed rush-buy round as a vertical list with pull-to-refresh, loading,
 * empty and network-error layouts. An IndexDdqNewListPresenterImpl loads the goods and fills the
 * list through the IndexDdqNewListView getters. newInstance packs the round, its position and a
 * source stat string into arguments, and initView reads them back and builds pageStat from them.
 * initViews sets up the recycler, marks the fragment prepared and calls lazyLoad. lazyLoad loads
 * goods only while the recycler has no adapter and the fragment is both visible and prepared. The
 * float-button, coordinator and app-bar views come from DdqActivity's static getters, so they are
 * non-null only while that activity is live.
 */
package com.valrizo.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Title: 定时抢购列表 Fragment
 */
public class DdqListFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener,
        IndexDdqNewListView {

    /**
     * Created in initViews. lazyLoad reads it through its else branch once the recycler has an
     * adapter.
     */
    private LinearLayoutManager layoutManager;

    private IndexDdqNewListPresenter presenter;

    /**
     * Zero-based position of the round. The event tracked in onVisible reports it plus one, so the
     * first round is sent as "1".
     */
    private int pageIndex;
    private String pageStat;
    private String roundShow;

    /**
     * Shared by every instance: it is set to 1 in onResume and to 0 in onPause. With several
     * fragments, the last lifecycle call among them decides the value.
     */
    public static int visibleFlag = 0;

    @Bind(R.id.swipe_target) BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout) SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload) LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting) TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload) Button btnErrorReload;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base) RelativeLayout relativeEmptyBase;

    int prefetchCount = 0;
    int lastPosition = 0;

    /**
     * The position is stored as a serializable Integer and read back with getInt. This works
     * because a Bundle keeps the boxed value either way. Fragments built without this factory have
     * no arguments, and initView would fail on them.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean round, int roundPosition,
            String from_stat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", round);
        args.putSerializable("page_index", roundPosition);
        args.putSerializable("page_from_stat", from_stat);

        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override public void onItemClick(int position) {

    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override public void onNewIntent(Intent intent) {

    }

    /**
     * Starts as an empty bean so that code reading it before initView does not hit null. initView
     * then replaces it with the round from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private int pageCount = 0;

    @Override protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated && roundBean.getRound_show() != null) {
        }
    }

    /**
     * Trace on the first visible, prepared call: the adapter is null, so setPosition(1), init and
     * loadGoodsList(70004) run, provided activity is set. On later calls the adapter exists, so
     * setPosition(1) is immediately replaced by the first visible item position, and no reload
     * happens.
     */
    @Override protected void lazyLoad() {
        if (isVisible && isPrepared) {
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.init();
                    // 70004 here and 70001 in onRefresh are different codes passed to the same
                    // presenter call, so the presenter can tell the first load from a
                    // pull-to-refresh.
                    presenter.loadGoodsList(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override public RushBuyRoundBean getRound() {
        return roundBean;
    }

    @Override public String getRoundShowTitle() {
        return roundShow;
    }

    @Override public String getRoundSubtitle() {
        return pageStat;
    }

    @Override public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * Returns null if DdqActivity has not yet run initView or has already been destroyed, so the
     * presenter must tolerate a missing float button.
     */
    @Override public RelativeLayout getFloatButtonLayout() {
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override public LinearLayout getFloatBtnNumLayout() {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override public LinearLayout getFloatBtnToTopLayout() {
        return DdqActivity.getLinearFloatBtnToTop();
    }

    @Override public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
    }

    @Override public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override public Activity getHostActivity() {
        return activity;
    }

    /**
     * Requires the arguments set by newInstance. A missing "page_obj" makes roundBean null, and
     * the next line then throws.
     */
    @Override protected void initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");

        // If round_show is null, "" + roundShow yields the text "null", so the stat string is
        // always built from some non-null value.
        pageStat =
                PageStatBuilder.build(false, getArguments().getString("page_from_stat"), "" + roundShow);
    }

    /**
     * The layout manager must be set before isPrepared and lazyLoad, because lazyLoad can read it
     * in its else branch.
     */
    @Override protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        recyclerGoodsList.addItemDecoration(
                new SpaceItemDecoration(getActivity().getApplicationContext(), 10023,
                        15));

        // Sets the prepared flag that lazyLoad checks and then tries a load right away. If the
        // fragment is not visible yet, lazyLoad does nothing, and the load waits for a later
        // lazyLoad call.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        bindNetSettingClick();
    }

    /**
     * When roundShow is still null, the round fields are re-read from the arguments. This covers a
     * round whose show text is null or fields that have not been filled yet. Both tracking calls
     * then run on every visible transition once the view exists.
     */
    @Override protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            if (roundShow == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");

                pageStat = PageStatBuilder.build(false,
                        getArguments().getString("page_from_stat"), "" + roundShow);
            }

            StatTracker.trackPage(getContext(),
                    "" + roundShow);

            // The event label is pageIndex + 1. For example, a round at position 2 is tracked as
            // "3".
            StatTracker.trackEvent(getContext(), "" + (pageIndex + 1),
                    "", roundShow, "" + roundShow);
        }
    }

    /**
     * The bound fields are nulled after the base teardown. Any later access to the recycler or
     * layouts before the next onCreateView finds null.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A pull-to-refresh reloads the list through the same presenter call as the first load, using
     * its own code.
     */
    @Override public void onRefresh() {
        presenter.loadGoodsList(70001);
    }

    /**
     * Marks a list as showing while this fragment is resumed. onPause resets the flag to 0.
     */
    @Override public void onResume() {
        super.onResume();
        visibleFlag = 1;
    }

    @Override public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }
}
