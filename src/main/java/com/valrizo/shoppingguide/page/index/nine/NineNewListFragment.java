/*
 * Shows one tab's goods list inside a paged index and lets a presenter load and render it through
 * NineNewListView. newInstance stores the tab bean, position and stat source in the arguments;
 * initView reads them back and builds the stat source. onCreateView binds the views to the
 * rootView that the base class returns. Loading is lazy: lazyLoad fetches only when the fragment
 * is both visible and prepared and its list still has no adapter. The floating buttons come from
 * IndexNineNewFragment, not this layout, and a static flag records whether the last lifecycle
 * change was a resume or a pause.
 */
package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.valrizo.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.valrizo.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;

/**
 * 商品列表页
 */
public class NineNewListFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener,
        NineNewListView {

    //    商品列表
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    //    this.Scroll Load status base
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;

    //    网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    //    设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    //    重试按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    //    加载状态
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    //    空页面
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    //    tabBean
    private NineNewTabBean tabBean = new NineNewTabBean();

    //    标识页面是否处于前台（onResume 为1，onPause 为0）
    public static int visible = 0;

    /**
     * title also marks whether the arguments have been read: onVisible reads them again while it
     * is still null.
     */
    private String title;
    private int tabId;
    /**
     * pageIndex is zero-based; statistics report it plus one.
     */
    private int pageIndex;
    private String pageFromStat;

    //    presenter
    private NineNewListPresenter presenter;

    /**
     * The index is stored as a boxed Integer through putSerializable, which getInt later reads
     * back; fromStat likewise comes back through getString.
     */
    public static NineNewListFragment newInstance(NineNewTabBean tabBean, int index, String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        args.putSerializable("page_index", index);
        args.putSerializable("page_from_stat", fromStat);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must follow this call because the view fields are looked up inside the rootView
        // it returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(int index) {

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

    //               加载数据
    @Override
    protected void lazyLoad() {
        // isVisible and isPrepared come from the base class; initViews sets isPrepared, so a call
        // made earlier does nothing.
        if (isVisible && isPrepared) {
            // The status is set on every visible, prepared call, even when no load follows.
            presenter.setStatus(1);

            // An existing adapter means the list was already filled, so returning to the tab does
            // not fetch again; a null activity also skips the fetch.
            if (recyclerGoodsList.getAdapter() == null
                    && activity != null) {
                presenter.prepare();
                presenter.loadData(70004);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenterImpl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder, so code that touches them after the view
        // is gone meets null.
        ButterKnife.unbind(this);
    }

    //    加载布局
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into the base class's rootView field without attaching to container. With
        // page_index 0 and source S, the stat source below is built from false, S and "1".
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        // getArguments must be non-null here, so the fragment has to come from newInstance; a bean
        // with no title leaves title null, and onVisible will read the arguments again.
        tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = getArguments().getInt("page_index");
//        获取List页统计来源
        pageFromStat = PageStatBuilder.build(
                false,
                getArguments().getString("page_from_stat"),
                String.valueOf(pageIndex + 1)
        );
    }

    /**
     * 视图准备完成后加载数据，并设置网络异常监听
     */
    @Override
    protected void initViews() {
        // isPrepared must be set before lazyLoad, whose guard checks it.
        isPrepared = true;
        lazyLoad();
        initNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isViewCreated) {
            // Repeats the argument reading from initView while title is still null, so the
            // statistics below have a tab to report.
            if (title == null) {
                tabBean = (NineNewTabBean) getArguments().getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = getArguments().getInt("page_index");
//        获取List页统计来源
                pageFromStat = PageStatBuilder.build(
                        false,
                        getArguments().getString("page_from_stat"),
                        String.valueOf(pageIndex + 1)
                );
            }
            // String.valueOf turns a null title into "null" instead of throwing.
            StatTracker.trackPage(getContext(), String.valueOf(title));
            // The event carries the one-based position, an empty field, the title and the tab id;
            // for the third tab with id 12 that is "3", "", title, "12".
            StatTracker.trackEvent(getContext(), String.valueOf(pageIndex + 1), "", title, String.valueOf(tabId));
        }
    }

    public void loadFirstPage() {
        // Builds a fresh presenter bound to this fragment instead of using the field, and requests
        // load code 70001 on it.
        new NineNewListPresenterImpl(this).loadData(70001);
    }

    /**
     * 去设置网络
     */
    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's activity at the moment of the tap, not the activity captured
                // in the base class field.
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    /**
     * 获取统计参数
     */
    @Override
    public String getPageFromStat() {
        // Null until initView or onVisible has built it.
        return pageFromStat;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The three floating button getters read static accessors on IndexNineNewFragment, so
        // these views come from that class and not from this fragment's layout.
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public NestedScrollView getScrollLoadStatusBase() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public void onResume() {
        super.onResume();
        // visible is static, so all instances share it: resuming any page sets it to 1 and pausing
        // any page sets it back to 0.
        visible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        visible = 0;
    }
}
