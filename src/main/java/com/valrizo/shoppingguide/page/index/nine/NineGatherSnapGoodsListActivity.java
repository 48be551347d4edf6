/*
 * Shows a titled, refreshable goods list and hands its views to a presenter that fetches and fills
 * the data. The title and page tag come from intent extras. initView wires the refresh, back and
 * network-settings listeners, initPresenter builds the presenter around this activity, and
 * loadData starts the first fetch only while the list has no adapter. Pull to refresh asks the
 * same presenter for another load. The presenter reaches the list, floating buttons, loading views
 * and error views only through the NineGatherSnapView getters.
 */
package com.valrizo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenter;
import com.valrizo.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenterImpl;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * 描述：商品列表页面
 */
public class NineGatherSnapGoodsListActivity extends BaseActivity implements OnRefreshListener,
        NineGatherSnapView{

    //   标题
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    //    返回按钮
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    //    商品列表
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    //    下拉刷新  加载更多 布局
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    //    悬浮按钮
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    //    网络异常
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    //    设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    //    重试按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    //    加载提示
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    //    标题栏
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    //    需要传值
    private String title = "Title";

    //    请求
    private NineGatherSnapPresenter presenter;

    /**
     * The extra is concatenated after the underscore, so a missing intent_tag yields the tag
     * "_null" instead of failing.
     */
    @Override
    protected void initTag() {
//        以【下划线_】开头
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the bound view fields, so the layout must already be inflated and bound; the title
     * extra replaces the "Title" default even when it is absent.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
//        标题 传过来
        title = intent.getStringExtra("intent_title");
//        设置
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Clicks on the back area land in onClick below, which finishes the activity.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        StatusBarUtil.setStatusBar(this, ll_title_bar, true);

//     监听网络异常
        initNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherSnapPresenterImpl(this);
    }

    /**
     * Uses the adapter as a loaded marker: while the list has none, prepare runs and load code
     * 70002 is requested; once an adapter is set, a repeat call fetches nothing. presenter must
     * already be assigned by initPresenter, or this call fails with a NullPointerException.
     */
    @Override
    protected void loadData() {
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();

            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    /**
     * Only the back area is handled; a click from any other view falls through the switch and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            左侧返回
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    /**
     * Refresh skips prepare and asks for load code 70001, a different code from the one loadData
     * uses for the first fetch.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * These getters return the bound fields unchanged and are the presenter's only route to this
     * screen's views.
     */
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    /**
     * 去设置网络
     */
    public void initNetErrorListener() {
        // The anonymous listener refers to the outer activity, which NetSettingUtil receives each
        // time the settings text is tapped.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherSnapGoodsListActivity.this);
            }
        });
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }
}
