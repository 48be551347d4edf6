/*
 * Shows one page of a rank list as a vertical RecyclerView inside a swipe layout, with loading,
 * empty and network-error states, and acts as the view for SnapUpPresenterImpl. initViews reads
 * the arguments stored by newInstance, sets up the list, then calls lazyLoad. The first time a
 * visible fragment has no adapter, lazyLoad shows the loading view and asks the presenter for
 * data; on later calls it only reports the first visible row through updateState. Header, tab,
 * hint, nav and status views come from static getters on SnapUpNewActivity. Each time the fragment
 * becomes visible it reports page and event stats, and a static flag tracks resume and pause.
 */
package com.valrizo.shoppingguide.page.rank;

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
import com.valrizo.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.valrizo.shoppingguide.page.rank.presenter.SnapUpPresenterImpl;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 抢购榜列表
 */

public class SnapUpListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, SnapUpView {
    /**
     * Static, so it is shared by every instance and reflects whichever one was resumed or paused
     * last.
     */
    public static int resumedState = 0;// onResume() 后为 1，onPause() 后为 0

    SnapUpNewActivity hostActivity = new SnapUpNewActivity();

    private SnapUpPresenter presenter;
    private int pageIndex;
    private int pageId;
    private String pageName;// page name ，页面标识打点
    private String statKey;// page statKey ，数据统计打点
    private LinearLayoutManager layoutManager;
    private int pageOffset = 0;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    public SnapUpListFragment() {

    }

    /**
     * position is stored as page_index and shows up one-based in stats; fromStat goes in with
     * putSerializable and is read back with getString, which works because it is a String.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int position, String fromStat) {
        Bundle b = new Bundle();
        b.putInt("page_id", pageId);
        b.putString("page_name", pageName);
        b.putInt("page_index", position);
        b.putSerializable("page_from_stat", fromStat);

        SnapUpListFragment f = new SnapUpListFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the root view returned by the base class; they stay null until
        // this runs.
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

    /**
     * @return 状态 TV
     */
    @Override
    public TextView getStatusTextView() {
        // Comes from a static getter on the host activity class, not from this fragment's own
        // layout; the header, tab, hint and nav getters below work the same way.
        return SnapUpNewActivity.getStatusTextView();
    }

    /*
     * @return LoadingView
     * */
    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isViewCreated) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);

        // 请求数据
        if (isVisible && isPrepared) {
            presenter.updateState(1);

            // No adapter means nothing has been shown yet, so data is requested; otherwise no
            // reload happens and the presenter is only given the first visible row position.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.showLoading();
                    presenter.loadData(70004);// 首次加载
                }
            } else {
                presenter.updateState(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its view.
        presenter = new SnapUpPresenterImpl(this);
    }

    /*
     * 网络异常跳转到网络设置页面
     * */
    public void bindNetSettingsClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity is looked up at click time rather than using the stored activity
                // field.
                NetSettingUtil.openNetSetting(getActivity());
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

    /*
     * @return RecyclerView recycler_goods_list BetterRecyclerView
     * */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets rootView for the base class; this layout holds every id the binder looks up.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
    }

    @Override
    protected void initViews() {
        // A missing page_id defaults to -1 and a missing page_index to 1.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        // The stat key gets the one-based page number; for example, page_index 0 gives "1".
        statKey = PageStatBuilder.build(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);// 设置布局管理器
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));

        // Must be set before lazyLoad, whose guard checks it.
        isPrepared = true;// 标志位，标志已经初始化完成，可以进行数据加载
        lazyLoad();// 请求数据

        mSwipeToLoadLayout.setOnRefreshListener(this);// 设置刷新监听
        mSwipeToLoadLayout.setRefreshEnabled(false);// 设置不可下拉刷新

        bindNetSettingsClick();// 注册无网状态下设置按钮点击事件
    }

    @Override
    protected void onVisible() {
        super.onVisible();

        // 页面打点上报
        if (isViewCreated) {
            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);

            // 页面打点
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
            }
            // Appending "" turns a null name into the text "null" instead of passing null.
            StatTracker.trackPage(getContext(), pageName + "");
            // The event carries the one-based page number, the page name and the page id as text.
            StatTracker.trackEvent(getContext(), (pageIndex + 1) + "", "", pageName, pageId + "");

            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);
            LogUtil.log("SnapUpListFragment--onVisible--pageId-->" + pageId);
        }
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
    public String getStatKey() {
        return statKey;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views after the base class tears down its view; pairs with the bind
        // in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onRefresh() {
        // Reloads with a different request code than the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * @return RelativeLayout relative_empty_base
     */
    @Override
    public RelativeLayout getEmptyContainer() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return SnapUpNewActivity.getHeaderLayout();
    }

    @Override
    public LinearLayout getTabLayout() {
        return SnapUpNewActivity.getTabLayout();
    }

    @Override
    public TextView getHintTextView() {
        return SnapUpNewActivity.getHintTextView();
    }

    @Override
    public LinearLayout getNavLayout() {
        return SnapUpNewActivity.getNavLayout();
    }

    /**
     * @return LinearLayout linear_net_error_reload
     */
    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    /*
    * @return 重新加载按钮
    * */
    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Set to 1 on resume; because the field is static, any instance's resume sets it for all
        // of them.
        resumedState = 1;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cleared on pause; because the field is static, pausing any instance sets it to 0 for all
        // of them.
        resumedState = 0;
    }

}
