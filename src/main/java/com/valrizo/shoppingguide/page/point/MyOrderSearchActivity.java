/*
 * Shows an order search screen and hands its search field, search button, loading view and
 * progress message view to OrderSearchPresenterImpl through the OrderSearchView getters.
 * getLayoutId names the layout and initPresenter creates the presenter. initView sets up the title
 * bar, wires the back and network setting actions and then calls presenter.loadData, so
 * initPresenter must have run before initView. The back view is routed through onClick to goBack,
 * which finishes the activity.
 */
package com.valrizo.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.valrizo.shoppingguide.page.point.presenter.OrderSearchPresenterImpl;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.ui.widget.CleanableEditText;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * @描述: 订单查询搜索
 */

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;

    /**
     * A placeholder only; initView overwrites it before it is shown in the title.
     */
    private String title = "Title";

    private OrderSearchPresenter presenter;

    @Override
    public BaseActivity getActivity() {
        // Returns this activity so the presenter can reach it as a BaseActivity.
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // Registers the activity itself as the listener, so the click arrives in onClick below,
        // which must match this id.
        linear_left_back.setOnClickListener(this);
        // Passes the bound title layout to StatusBarUtil along with false; what the flag changes
        // is decided inside that utility.
        StatusBarUtil.setStatusBar(this, layout_title, false);
        bindNetSettingButton();
        presenter.loadData();
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchButton() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessageView() {
        return custom_dialog_progress_message;
    }

    /**
     * 去设置网络
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new OrderSearchPresenterImpl(this);
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void initTag() {

    }

    @Override
    public void onClick(View view) {
        // Only the back view is matched. Clicks from any other view registered with this listener
        // fall through and do nothing.
        switch (view.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Left empty; the screen's data is requested by presenter.loadData at the end of initView
     * instead.
     */
    @Override
    protected void loadData() {

    }
}
