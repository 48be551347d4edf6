/*
 * Shows one discount category as a vertical, pull-to-refresh goods list. newInstance packs an id,
 * name, index, string parameter and stat source into the arguments. initView reads them back and
 * builds the stat string, and initViews sets up the list and triggers the first lazy load.
 * Visibility changes are forwarded to the presenter, a pull to refresh requests data again, and
 * the floating-button getters read DiscountActivity's static views. The DiscountListView getters
 * expose the fragment's views and page fields to the presenter built in initPresenter.
 */
package com.valrizo.shoppingguide.page.discount;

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
import com.valrizo.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.valrizo.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, DiscountListView {

    /**
     * 页面 ID
     */
    private int pageId;

    /**
     * 当前界面标题
     */
    private String pageName;

    /**
     * 页面序号
     */
    private int pageIndex;

    private String pageParam;

    private String fromStat;

    private int pageCursor = 0;
    private LinearLayoutManager layoutManager;
    private DiscountListPresenter presenter;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * 网络重新加载布局
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    /**
     * 加载中布局
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * 网络异常，前往无线网络和移动网络设置
     */
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /**
     * 重新加载
     */
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 恢复时为 1，暂停时为 0
     */
    public static int visibleFlag = 0;

    DiscountActivity activity = new DiscountActivity();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the annotated fields inside the view returned by the base class, and until then
        // they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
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
        // Both checks guard against calls made before the view exists or before initPresenter has
        // run.
        if (isViewCreated && presenter != null) {
            presenter.onVisibilityChanged(false);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        // Runs only once the fragment is visible and initViews has marked it prepared. initViews
        // also calls this directly, so a fragment that is already visible loads at once.
        if (isVisible && isPrepared) {
            // The position starts at 1 and is replaced below by the first visible row when the
            // list already has data.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList != null) {
                // 首先判断一下 recyclerGoodsList 的 Adapter 是否为空，确定数据是否为空
                if (recyclerGoodsList.getAdapter() == null) {
                    // No adapter means no data yet, so the list is initialised and fetched with
                    // code 70004. getActivity is checked because a detached fragment has no
                    // activity.
                    if (getActivity() != null) {
                        presenter.initListData();
                        presenter.requestData(70004);
                    }
                } else {
                    // With data present, a return to the tab only records the first visible row,
                    // for example 12 after scrolling, instead of reloading. layoutManager is
                    // always set here, because initViews creates it before setting isPrepared.
                    presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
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
    public RelativeLayout getFloatBtnLayout() {
        // Reads DiscountActivity's static view, so this is null before any such activity has run
        // onCreate or after one is destroyed.
        return DiscountActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return DiscountActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DiscountActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    /**
     * 设置网络异常界面事件
     */
    public void setNetErrorListener() {
        // Needs the bound field, so it must run after binding, and initViews calls it.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getAttachedActivity() {
        return getActivity();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);

        // getArguments is null unless arguments were set, as newInstance does, so a fragment built
        // any other way throws here. Missing keys default to -1 for the id and 1 for the index.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageParam = getArguments().getString("PAGE_STR_PARAM1");
        // The stat label ends with pageIndex + 1, so index 0 gives 1 and the default index 1 gives
        // 2.
        fromStat = PageStatBuilder.build(false, getArguments().getString("page_from_stat"), "折上折栏目页/折上折分类" + (pageIndex + 1));
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        // Created before lazyLoad below, which reads it when the list already has an adapter.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);

        // RecyclerView上下边距设置
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));

        // Setting isPrepared before calling lazyLoad lets that call pass its check.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            // Repeats initView's argument parsing while pageName is still null. A page whose name
            // argument is null is parsed again on every visit.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                pageParam = getArguments().getString("PAGE_STR_PARAM1");
                fromStat = PageStatBuilder.build(false, getArguments().getString("page_from_stat"), "折上折栏目页/折上折分类" + (pageIndex + 1));
            }
            //记录Fragment 页面访问信息，发送本页面统计
            StatTracker.trackPage(getContext(), "" + pageName);

            LogUtil.log("DiscountListFragment---onVisible--pageId-->" + pageId);

            // Mirrors onInvisible: the presenter is told only after initPresenter has run.
            if (presenter != null) {
                presenter.onVisibilityChanged(true);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, so the view getters return null until the view is
        // rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh requests with code 70001, distinct from the 70004 used for the first
        // load.
        presenter.requestData(70001);
    }

    public static DiscountListFragment newInstance(int id, String name, int index, String pageParam, String fromStat) {
        Bundle args = new Bundle();
        // Values go in with putSerializable, and initView reads them back with getInt and
        // getString, which return the boxed Integer and the String placed here.
        args.putSerializable("page_id", id);
        args.putSerializable("page_name", name);
        args.putSerializable("page_index", index);
        args.putSerializable("PAGE_STR_PARAM1", pageParam);
        // 页面请求来源字段
        args.putSerializable("page_from_stat", fromStat);

        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // visibleFlag is static, so it reflects whichever instance resumed or paused last. For
        // example, pausing one tab after another tab resumed leaves it at 0.
        visibleFlag = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 0;
    }

}
