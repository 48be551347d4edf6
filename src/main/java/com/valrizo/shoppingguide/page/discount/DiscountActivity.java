/*
 * Shows the discount page: a title bar with a back button, a tab strip inflated into the tab
 * container, a view pager, floating page-number and back-to-top buttons, and a network-error
 * layout. onCreate stores the pager and floating-button views in static fields so list fragments
 * can reach them through the static getters, and onDestroy clears them. initView adds the tab
 * strip, reads the title extra, asks the presenter to load data and wires the back and
 * network-settings clicks. The DiscountActivityView methods return these widgets to code holding
 * the activity through that interface, such as the presenter built in initPresenter.
 */
package com.valrizo.shoppingguide.page.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.valrizo.shoppingguide.page.discount.presenter.DiscountActivityPresenterImpl;
import com.valrizo.shoppingguide.ui.activity.base.BaseFgActivity;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.statusbar.StatusBarUtil;

public class DiscountActivity extends BaseFgActivity implements DiscountActivityView {

    /**
     * 标题
     */
    private String title = "Title";

    /**
     * 自定义 Tab 导航栏
     */
    private CustomTabLayout customTabLayout;

    /**
     * ViewPager
     */
    public static HackyViewPager viewPager;

    /**
     * 文字悬浮按钮：显示页码数
     */
    private static TextView currentNumText, totalNumText;
    /**
     * 文字悬浮按钮：显示页码数 LinearLayout
     */
    private static LinearLayout floatBtnNumLayout;
    /**
     * 文字悬浮按钮：一键回到顶部 LinearLayout
     */
    private static LinearLayout floatToTopLayout;

    /**
     * 文字悬浮按钮 相对布局
     */
    private static RelativeLayout floatBtnLayout;

    /**
     * The static getters return whatever the latest onCreate stored, and null before any onCreate
     * or after onDestroy. A second instance overwrites the fields, and destroying either instance
     * clears them for both.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    private DiscountActivityPresenter presenter;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_title)
    ImageView img_title;
    /**
     * 网络重新加载布局
     */
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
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

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.layout_title_discount)
    LinearLayout layout_title_discount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //分类 Tab 导航栏
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false));
        // findViewById on tab searches only its descendants, so this must follow the addView above
        // or the strip would not be found.
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(15.0F, 15.0F);

        // 获取 Intent 传递的参数
        title = intent.getStringExtra("intent_title");

        //获取数据
        presenter.loadData();

        /**
         * 监听事件
         */
        linear_left_back.setOnClickListener(this);

        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // initView calls presenter.loadData, so this must run before initView or that call throws
        // a NullPointerException.
        presenter = new DiscountActivityPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_left_back:
                // goBack only finishes the activity, which leads to onDestroy clearing the shared
                // static views.
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups follow super.onCreate because findViewById only finds views once a content
        // view has been set.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        //文字悬浮按钮，显示页数
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        //设置顶部状态栏
        StatusBarUtil.setStatusBar(this, layout_title_discount, true);
    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics lets the destroyed activity's views be freed. After this,
        // getViewPager and the fragments' float-button getters return null.
        viewPager = null;
        currentNumText = totalNumText = null;
        floatBtnNumLayout = floatToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Each resume, including a return from another screen, sends a page statistic after the
        // base handling.
        super.onResume();
        //发送本页面统计
        StatTracker.trackPage(getApplicationContext(), "");
    }

    /**
     * 返回键
     */
    public void goBack() {
        finish();
    }

    /**
     * 设置网络异常界面事件
     */
    public void setNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the activity to NetSettingUtil.openNetSetting when the network-settings
                // text is tapped.
                NetSettingUtil.openNetSetting(DiscountActivity.this);
            }
        });
    }


    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        // Null until initView has run, since the tab strip is only inflated there.
        return customTabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
