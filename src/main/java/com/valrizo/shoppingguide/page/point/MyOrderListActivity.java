/*
 * Order screen: loadData requests order/tabs. A good response is saved under the key tabs in
 * OrderStore and shown with live order pages. A bad status, missing data or a network error falls
 * back to the saved tabs, shown with local order pages and a saved-data title. If nothing was
 * saved, the reload view appears, and its button runs loadData again.
 */
package com.valrizo.shoppingguide.page.point;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.google.gson.reflect.TypeToken;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.point.bean.OrderTabBean;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的订单：订单 Tab 取自接口，每个 Tab 一页订单列表；接口不可用时显示上次存于本机的 Tab 与订单
 */
public class MyOrderListActivity extends BaseActivity {

    private TextView tvTitle;
    private ViewPager pager;
    private CustomTabLayout tabLayout;
    private View errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.order_title));
        tvTitle = (TextView) findViewById(R.id.tv_goods_list_title);
        pager = (ViewPager) findViewById(R.id.pager_order_list);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_order_list);
        errorView = findViewById(R.id.linear_net_error_reload);
        findViewById(R.id.tv_order_search).setOnClickListener(this);
        findViewById(R.id.btn_net_error_reload).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Hides the reload view at the start of each load, so a retry clears the previous failure.
        errorView.setVisibility(View.GONE);
        // The only form entry is the route.
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchOrderTabs(RequestParamsUtil.buildParams(Collections.singletonMap("r", "order/tabs"), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<OrderTabBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<OrderTabBean>> response) {
                        // Every kind of failure ends in showSavedTabs, so the screen can still
                        // show the last good tabs.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showSavedTabs();
                            return;
                        }
                        // The tabs are saved before they are shown, so the next failure can fall
                        // back to them.
                        OrderStore.save(MyOrderListActivity.this, "tabs", response.getData());
                        showTabs(response.getData(), false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network errors take the same fallback as a bad status.
                        showSavedTabs();
                    }
                });
    }

    private void showSavedTabs() {
        // The TypeToken supplies the full generic type, so Gson builds OrderTabBean elements.
        List<OrderTabBean> tabs = OrderStore.read(this, "tabs", new TypeToken<List<OrderTabBean>>() {
        }.getType());
        // null means the key was never saved. An empty saved list still goes to showTabs.
        if (tabs == null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            // The title marks that the pages show saved data.
            tvTitle.setText(R.string.order_title_saved);
            showTabs(tabs, true);
        }
    }

    /**
     * local 为 true 时每页显示本机保存的订单
     */
    private void showTabs(final List<OrderTabBean> tabs, final boolean local) {
        // The titles follow list order, so each label matches the page at the same index.
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.get(i).getTabName();
        }
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // local picks MyOrderListLocalFragment instead of MyOrderListFragment for every
                // page. Both get the tab, its position and the source label order_list.
                return local ? MyOrderListLocalFragment.newInstance(tabs.get(position), position, "order_list")
                        : MyOrderListFragment.newInstance(tabs.get(position), position, "order_list");
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });
        tabLayout.setViewPager(pager, titles);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_search:
                // The search entry opens the order search page.
                startActivity(new Intent(this, MyOrderSearchActivity.class));
                break;
            case R.id.btn_net_error_reload:
                loadData();
                break;
        }
    }
}
