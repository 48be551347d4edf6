/*
 * Shows one round's goods list as a vertical RecyclerView inside a SwipeToLoadLayout, with one
 * instance per page of the rush-buy pager. Loading, refresh and view state are handed to an
 * IndexDdqNewListPresenter through IndexDdqNewListView. The round and page index come from the
 * arguments set in newInstance and are read in initView. The floating buttons, coordinator and app
 * bar are borrowed from IndexDdqNewFragment's static fields. initViews builds the layout manager
 * and calls lazyLoad, which starts the first load only when the list has no adapter, and a touch
 * listener expands a collapsed app bar on downward drags.
 */
package com.valrizo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.valrizo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    /**
     * Display text of the round, read in initView and used as the page name and event label in
     * statistics.
     */
    private String roundShow;
    /**
     * Zero-based position of this page; onVisible reports it plus one, so page 0 is reported as
     * "1".
     */
    private int pageIndex;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * 适配内置刷新的RecyclerView
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * Shared by all instances: the latest onResume sets it to 1 and the latest onPause sets it to
     * 0, so it reflects whichever page's lifecycle call came last.
     */
    public static int pageVisible = 0;
    /**
     * Created in initViews; lazyLoad reads it once the list already has an adapter.
     */
    private LinearLayoutManager layoutManager;
    /**
     * A placeholder that initView replaces with the round deserialized from the arguments.
     */
    private RushBuyRoundBean round = new RushBuyRoundBean();
    private IndexDdqNewListPresenter presenter;
    private int currentPage = 0;
    /**
     * Last raw touch coordinates, updated on ACTION_DOWN and on every move so that each move
     * measures only the distance since the previous event.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean round, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", round);
        // The int is boxed into an Integer here. getInt in initView still reads it, because Bundle
        // keeps both kinds in the same map and casts on read.
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the root view returned by the base class; onDestroyView
        // reverses this.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent data) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            if (round.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Does nothing until initViews has set isPrepared, so calls that arrive earlier are
        // ignored until initViews calls it again.
        if (isVisible && isPrepared) {
            // Position starts at 1 for a fresh load. On a return visit it is replaced with the
            // first visible item, so a page scrolled to item 12 reports 12.
            presenter.setPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // When not attached to an activity the load is skipped; the adapter stays null, so
                // the next lazyLoad tries again.
                if (activity != null) {
                    presenter.init();
                    // The first load passes 70004 and pull-to-refresh in onRefresh passes 70001,
                    // so the two calls reach the presenter with different codes.
                    presenter.loadGoodsList(70004);
                }
            } else {
                presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRound() {
        return round;
    }

    @Override
    public String getRoundShowTitle() {
        return null;
    }

    @Override
    public String getRoundSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // These getters return IndexDdqNewFragment's static views, which are null before its
        // initView runs and after its onDestroyView.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments set in newInstance; a missing round makes the next line throw.
        round = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = round.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initViews() {
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, so it
        // does not request a new layout from its parent for each change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // layoutManager is assigned before this point because lazyLoad may read it when an adapter
        // already exists.
        isPrepared = true;
        lazyLoad();
        // The refresh listener is registered after the first lazyLoad, so the load started there
        // does not depend on it.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the deltas stay consistent even
                // while the list moves as the app bar collapses.
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 移动的偏移量 = 当前位置 - 上次记录的位置
                        int offsetX = rawX - lastTouchX;
                        // Positive means the finger moved down; for example, moving from y=400 to
                        // y=430 gives 30.
                        int offsetY = rawY - lastTouchY;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        if (offsetY > 0) {
                            // A negative offset means the app bar is partly collapsed. In that
                            // case the drag expands the bar with animation and refresh is turned
                            // off so the gesture opens the bar instead. A fully expanded bar
                            // (offset 0) allows refresh, and upward moves leave the refresh
                            // setting unchanged.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                // Returning false leaves the event unconsumed, so SwipeToLoadLayout still handles
                // it normally.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            // Re-reads the arguments when round is null, using the same keys as initView.
            if(round == null){
                round = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = round.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // String concatenation turns a null roundShow into the text "null" rather than
            // throwing.
            StatTracker.trackPage(getContext(), "" + roundShow);
            // Adding one to pageIndex turns the zero-based index into a one-based event id.
            StatTracker.trackEvent(getContext(), "" + (pageIndex+1), "",roundShow, ""+roundShow);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the presenter with the code 70001.
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks a page as visible to other code that reads this shared static field.
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }
}
