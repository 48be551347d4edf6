/*
 * Shows one tab of an order list and hands all data work to OrderListPresenterImpl, which reaches
 * back into this fragment through the OrderListView getters for the list, layout manager, refresh
 * layout, loading, error and reload views. newInstance stores the tab, index and source in the
 * arguments, and initView inflates the layout and reads them back. onCreateView binds the views,
 * and initViews sets up the list and tries the first load. lazyLoad starts that load only once the
 * fragment is visible and set up, and a pull to refresh asks the presenter to load again. Both
 * lazyLoad and onRefresh call the presenter, so initPresenter must have run before either.
 */
package com.valrizo.shoppingguide.page.point;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.presenter.OrderListPresenter;
import com.valrizo.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.valrizo.shoppingguide.page.point.bean.OrderTabBean;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * @描述: 我的-我的订单
 */

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, OrderListView {
    
    /**
     * Static, so every instance of this class shares one flag. onResume sets it to 1 and
     * onPause sets it back to 0.
     */
    public static int resumed=0;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private int pageIndex;

    private String pageFrom;

    private LinearLayoutManager layoutManager;

    /**
     * Starts as an empty bean so getOrderTab has a non-null bean before initView runs. initView
     * and onVisible replace it with the bean from the arguments.
     */
    private OrderTabBean orderTab = new OrderTabBean();
    
    /**
     * Stays null until initView or onVisible reads the arguments, and onVisible uses null as the
     * sign that they have not been read yet.
     */
    private String tabName;

    private OrderListPresenter presenter;

    /**
     * Puts the tab, page index and source into the arguments. initView and onVisible
     * read them back under the same keys, so a key renamed here must be renamed there too.
     */
    public static MyOrderListFragment newInstance(OrderTabBean obj, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", obj);
        // The int is autoboxed and stored as an Integer, so getInt in initView can still read it
        // back.
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the fields marked with Bind from the view just created. onDestroyView unbinds them
        // again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisible);
        // Loads only when the fragment is visible, initViews has run, the list is bound and no
        // adapter is attached yet. Once an adapter is set, showing the fragment again does not
        // start another load.
        if (isVisible && isPrepared && recyclerOrderList != null && recyclerOrderList.getAdapter() == null && getContext() != null) {
            // init is called before loadData so the presenter is prepared before it requests data.
            // 70004 is the code for this first load, while onRefresh passes 70001.
            presenter.init();
            presenter.loadData(70004);// 开始自动获取数据
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its OrderListView and can call the getters
        // below. lazyLoad and onRefresh both dereference this field.
        presenter = new OrderListPresenterImpl(this);
    }

    /**
     * 去设置网络
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is fetched when the text is clicked, not when the listener is set.
                NetSettingUtil.openNetSetting(getContext());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerOrderList;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // getArguments and its page_obj entry must both be present, so the fragment has to be
        // created through newInstance. Otherwise this line or getTabName throws a
        // NullPointerException.
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initViews() {

        recyclerOrderList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10026, 0));

        // isPrepared must be set before this call, or the guard in lazyLoad skips a load that was
        // only waiting for the view.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        bindNetSettingButton();

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // If onVisible runs before initView has filled tabName, the same argument keys are read
        // here, so getTabName, getOrderTab and getPageFrom return the tab's values.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    public OrderTabBean getOrderTab() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so the recyclerOrderList != null check in lazyLoad
        // blocks a load after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onRefresh() {

        // Pull to refresh reloads through the same presenter with code 70001 instead of the 70004
        // that lazyLoad uses.
        presenter.loadData(70001);

    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        resumed=1;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed=0;
    }
}
