/*
 * Shows a titled goods list with pull-to-refresh, floating buttons and loading and error panels,
 * all driven by a NineGatherSnapPresenter that reaches the views through the NineGatherSnapView
 * getters. The title and the page tag come from extras on the launching intent. loadData starts
 * the first load only while the list has no adapter, and calls prepare before it. A
 * pull-to-refresh asks the presenter to load again with a different code. The back row finishes
 * the activity.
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
import com.valrizo.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenterImpl;
import com.valrizo.shoppingguide.page.index.nine.presenter.NineGatherSnapPresenter;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements
        OnRefreshListener, NineGatherSnapView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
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

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * initView replaces this default with the intent_title extra, even when that extra is absent
     * and getStringExtra returns null.
     */
    private String title = "Title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself is the listener; onClick finishes it when the back row is tapped.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        setNetSettingListener();
        StatusBarUtil.setStatusBar(this,ll_title_bar,true);
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherSnapPresenterImpl(this);
    }

    /**
     * Gives callers of the view interface this activity as its Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Unlike loadData, this ignores whether the list already has an adapter and does not call
        // prepare first.
        presenter.loadData(70001);
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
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

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * Set in initPresenter. onRefresh and loadData both call it, so it must exist before either of
     * them runs.
     */
    private NineGatherSnapPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadData() {
        // The guard stops the first load from running again once the list has an adapter. prepare
        // is called before that first loadData.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();
            presenter.loadData(70002);
        }
    }

    @Override
    protected void initTag() {
        // Example: an intent_tag of "sale" gives the tag "_sale"; a missing extra gives "_null"
        // through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public void onClick(View view) {
        // Only the back row is handled; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }
}
