/*
 * Shows one goods category as a two-column grid with pull-down refresh, a sort bar, a loading
 * panel and a network-error panel. newInstance packs the category name, id, page index and source
 * stat into the arguments. initViews reads these, configures the grid and then calls lazyLoad,
 * which acts only when the fragment is both visible and prepared. On the first pass the presenter
 * builds its views and events and fetches the list; later passes only report a scroll position.
 * The presenter reaches widgets through the HomeCategoryView getters, and several of these return
 * views held statically by IndexHomeNewFragment.
 */
package com.valrizo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.valrizo.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.valrizo.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;

/**
 * 分类列表
 */

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    IndexHomeNewFragment homeFragment = new IndexHomeNewFragment();
    // Data
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Defaults to 1 and is replaced from the "page_index" argument in initViews.
     */
    private int pageIndex = 1;
    private String pageStat = "";
    private GridLayoutManager layoutManager;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    private IHomeCategoryPresenter presenter;

    /**
     * categoryId arrives as an int but is stored as text, so 12 is stored as "12". Because of
     * categoryName + "", a null name is stored as the text "null" rather than as null.
     */
    public static HomeCategoryNewFragment newInstance(String categoryName,
                                                      int categoryId,
                                                      int pageIndex, String pageStat) {
        Bundle args = new Bundle();
        args.putString("page_name", categoryName + "");
        args.putString("page_id", categoryId + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view that the base class returned. Until this call those
        // fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are required, and isPrepared is set only near the end of initViews. A
        // visibility change before the grid is configured therefore returns here without touching
        // the presenter.
        if (!isVisible || !isPrepared) {
            return;
        }
        // Reports position 1 by default. The else branch below overwrites it once a list is
        // already showing.
        presenter.setCurrentPosition(1);
        // No adapter means the list has never been shown. In that case the presenter builds its
        // views and events once and fetches with 70002, which differs from the 70001 that
        // onRefresh passes.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initView();
            presenter.initEvent();
            // first load
            presenter.loadGoodsList(70002);
        } else {
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
            // laid out, and that -1 is passed on as is.
            presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }


    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    @Override
    public View getSnapTopLine() {
        // Returns a view held statically by IndexHomeNewFragment, not one from this fragment's
        // layout. The other snap and float getters work the same way.
        return IndexHomeNewFragment.getSnapTopLine();

    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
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
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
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
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requires tvNetErrorGoNetSetting to be bound already, which is why initViews calls this last.
     * The tap passes the host activity to NetSettingUtil.openNetSetting.
     */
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
        // attachToRoot is false because the fragment's container adds the returned view itself.
        // Attaching here as well would add the view twice.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initViews() {
        // The arguments replace the "" defaults only when they are non-empty. As a result,
        // categoryId and categoryName never become null in this method.
        String objectId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(objectId)) {
            categoryId = objectId;
        }
        String objectName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(objectName)) {
            categoryName = objectName;
        }
        // Falls back to 1 when the argument is absent.
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        // The expression is evaluated left to right, so the addition happens before the conversion
        // to text. With pageIndex 0, pageIndex + 1 + "" gives "1", not "01".
        pageStat = PageStatBuilder.build(false,
                getArguments().getString("page_from_stat", ""), pageIndex + 1 + "");

        //To ensure that RecyclerView performance, method is to set the content change does not change the relative to the size of the adapter
        recyclerGoodsList.setHasFixedSize(true);
        // Two spans give two goods per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);

        //分隔线
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_GRID_TWO, 0);
        recyclerGoodsList.addItemDecoration(decoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Set before lazyLoad so that its guard passes when the fragment is already visible at
        // this point.
        isPrepared = true;

        lazyLoad();

        // Attaches the settings tap handler after the first load has been started.
        setNetErrorClickListener();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Refills all four fields from the arguments only when categoryId is null. Unlike
        // initViews, these reads keep null or empty values as they are.
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            pageStat = PageStatBuilder.build(false,
                    getArguments().getString("page_from_stat", ""), pageIndex + 1 + "");
        }
        // Records a page view and an event each time the fragment becomes visible, using the
        // current index, name and id.
        StatTracker.trackPage(getContext(), categoryName);
        StatTracker.trackEvent(getContext(), pageIndex + "", "", categoryName, categoryId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class tears down the view, so no stale views are
        // held.
        ButterKnife.unbind(this);
    }

    /**
     * A pull-down refresh asks the presenter to reload the list with 70001.
     */
    @Override
    public void onRefresh() {
        // pull-down refresh
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
