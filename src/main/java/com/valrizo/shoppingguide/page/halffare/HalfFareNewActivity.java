package com.valrizo.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.halffare.presenter.HalfFareNewPresenter;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * 每日半价主页面：场次 Tab，每场一页商品列表；头部与底栏显示当前场次
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareHostView {

    /**
     * 列表页取用：头部、标题栏、场次标题与副标题、底栏
     */
    private static RelativeLayout headerLayout;
    private static LinearLayout toolbarLayout;
    private static TextView titleText, subtitleText;
    private static LinearLayout footerLayout;

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    /**
     * 网络异常布局与重新加载按钮
     */
    private LinearLayout errorLayout;
    private Button reloadButton;

    private HalfFareNewPresenter presenter;

    public static RelativeLayout getRelativeLayout() {
        return headerLayout;
    }

    public static LinearLayout getLinearLayout() {
        return toolbarLayout;
    }

    public static TextView getTitleText() {
        return titleText;
    }

    public static TextView getSubtitleText() {
        return subtitleText;
    }

    public static LinearLayout getFooterLayout() {
        return footerLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareNewPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        toolbarLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
        headerLayout = (RelativeLayout) findViewById(R.id.relative_half_fare_header);
        titleText = (TextView) findViewById(R.id.tv_half_fare_title);
        subtitleText = (TextView) findViewById(R.id.tv_half_fare_subtitle);
        footerLayout = (LinearLayout) findViewById(R.id.linear_half_fare_footer);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        tabLayout = (CustomTabLayout) findViewById(R.id.custom_half_fare_tab);
        errorLayout = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        reloadButton = (Button) findViewById(R.id.btn_net_error_reload);

        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(intent.getStringExtra("intent_title"));
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        StatusBarUtil.setStatusBar(this, toolbarLayout, true);
    }

    @Override
    protected void initData() {
        presenter.loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            case R.id.tv_net_error_go_net_setting:
                NetSettingUtil.openNetSetting(this);
                break;
            default:
                break;
        }
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getToolbarLayout() {
        return toolbarLayout;
    }

    @Override
    public LinearLayout getBottomLayout() {
        return errorLayout;
    }

    @Override
    public Button getBottomButton() {
        return reloadButton;
    }

    @Override
    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }
}
