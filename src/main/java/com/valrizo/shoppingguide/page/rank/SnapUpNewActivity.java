package com.valrizo.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.rank.presenter.SnapUpNewPresenter;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * 抢购榜主页面：榜单 Tab，每个榜单一页商品列表；头部显示当前榜单的状态与提示
 */
public class SnapUpNewActivity extends BaseFgActivity {

    /**
     * 列表页取用：导航栏、头部、状态与提示文字、Tab 栏
     */
    private static LinearLayout navLayout;
    private static RelativeLayout headerLayout;
    private static TextView statusText, hintText;
    private static LinearLayout tabLayout;

    private HackyViewPager viewPager;
    private CustomTabLayout customTabLayout;
    private LinearLayout errorLayout;
    private Button reloadButton;

    private SnapUpNewPresenter presenter;

    public static LinearLayout getNavLayout() {
        return navLayout;
    }

    public static RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public static TextView getStatusTextView() {
        return statusText;
    }

    public static TextView getHintTextView() {
        return hintText;
    }

    public static LinearLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpNewPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        navLayout = (LinearLayout) findViewById(R.id.ll_title_bar);
        headerLayout = (RelativeLayout) findViewById(R.id.relative_snap_up_header);
        statusText = (TextView) findViewById(R.id.tv_snap_up_status);
        hintText = (TextView) findViewById(R.id.tv_snap_up_hint);
        tabLayout = (LinearLayout) findViewById(R.id.linear_snap_up_tab);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        customTabLayout = (CustomTabLayout) findViewById(R.id.custom_snap_up_tab);
        errorLayout = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        reloadButton = (Button) findViewById(R.id.btn_net_error_reload);

        ((TextView) findViewById(R.id.tv_goods_list_title)).setText(intent.getStringExtra("intent_title"));
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
        StatusBarUtil.setStatusBar(this, navLayout, true);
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

    public HackyViewPager getViewPager() {
        return viewPager;
    }

    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    public LinearLayout getNetErrorLayout() {
        return errorLayout;
    }

    public Button getNetErrorButton() {
        return reloadButton;
    }
}
