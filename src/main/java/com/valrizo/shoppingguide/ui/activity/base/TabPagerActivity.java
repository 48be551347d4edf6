/*
 * Base for pages that show tabs over a ViewPager. initView finds the pager, tab bar and network
 * error views, sets the title bar from the intent_title extra and routes the network settings link
 * to onClick. Presenters fill the tabs and pages through the getters, which return null until
 * initView has run.
 */
package com.valrizo.shoppingguide.ui.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;

/**
 * 栏目页的宿主：标题栏（标题取自 intent_title，返回）、Tab、ViewPager、网络异常（去设置）；
 * 栏目与各页由 presenter 用 TabPagerHelper 填充
 */
public abstract class TabPagerActivity extends BaseFgActivity {

    private HackyViewPager viewPager;
    private CustomTabLayout customTabLayout;
    private LinearLayout errorLayout;
    private Button reloadButton;

    @Override
    public void initView(Bundle savedInstanceState) {
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        customTabLayout = (CustomTabLayout) findViewById(R.id.custom_smart_text_tab);
        errorLayout = (LinearLayout) findViewById(R.id.linear_net_error_reload);
        reloadButton = (Button) findViewById(R.id.btn_net_error_reload);

        // A missing intent_title extra leaves the title blank.
        initTitleBar(intent.getStringExtra("intent_title"));
        findViewById(R.id.tv_net_error_go_net_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the network settings link is handled; other views that use this activity as
        // listener fall through.
        switch (view.getId()) {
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
