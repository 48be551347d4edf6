/*
 * Loads a list of items, either tabs or rush rounds, from one route and type, then builds one
 * Fragment page per item in a ViewPager and titles the tabs from the same list. Subclasses supply
 * the request, the title and page for each item, the start page, and the pager and tab views. On a
 * nonzero status, missing data or a thrown error, the error view is shown and the reload button
 * repeats the same loadData call. Network work runs on the io scheduler and the views are updated
 * on the main thread.
 */
package com.valrizo.shoppingguide.ui.list;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.network.ApiService;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 栏目页的共同行为：取栏目（tabs）或场次（rush/rounds），每项一页 Fragment，标题放进 CustomTabLayout；
 * 失败时显示网络异常，重新加载按钮再取
 */
public abstract class TabPagerHelper<T> {

    /**
     * Supplies both the fragment manager for the page adapter and the context for building request
     * parameters.
     */
    private final FragmentActivity activity;
    private final View errorView;
    private final View reloadButton;

    /**
     * errorView and reloadButton are used without null checks, so both must be given.
     */
    public TabPagerHelper(FragmentActivity activity, View errorView, View reloadButton) {
        this.activity = activity;
        this.errorView = errorView;
        this.reloadButton = reloadButton;
    }

    /**
     * 页面在取到数据时才用到 ViewPager 与 Tab，可在请求后才准备好
     */
    protected abstract ViewPager getViewPager();

    /**
     * Called only after data arrives, so it may return a view that is set up later.
     */
    protected abstract CustomTabLayout getTabLayout();

    /**
     * Receives the API service and the built parameters, and returns the call to subscribe to;
     * status and data are checked here, not by the subclass.
     */
    protected abstract Observable<ApiResponse<List<T>>> request(ApiService api, Map<String, String> params);

    /**
     * Called once per item, in list order, to build the tab titles.
     */
    protected abstract String getTitle(T item);

    /**
     * Called by the pager adapter for a page when the pager needs it, with the item and its index.
     */
    protected abstract Fragment getPage(T item, int position);

    /**
     * 打开时显示的页
     */
    protected int getStartPage(List<T> items) {
        // The default opens the first item.
        return 0;
    }

    /**
     * @param route 接口路由，type 为栏目或场次类型
     */
    public void loadData(final String route, final String type) {
        // Clears any earlier error first, so a retry starts with the error view hidden.
        errorView.setVisibility(View.GONE);
        Map<String, String> form = new HashMap<>();
        form.put("r", route);
        form.put("type", type);
        // Only "r" and "type" are sent; RequestParamsUtil turns them into the final request map
        // using the activity as context.
        request(ApiFactory.create(ApiFactory.BASE_URL), RequestParamsUtil.buildParams(form, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<T>>>() {
                    @Override
                    public void accept(ApiResponse<List<T>> response) {
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onFailed(route, type, "status " + response.getStatus());
                        } else {
                            showPages(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFailed(route, type, throwable.toString());
                    }
                });
    }

    /**
     * Titles and pages come from the same list, so tab i always matches page i; an empty list
     * gives zero pages and no tabs.
     */
    private void showPages(final List<T> items) {
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = getTitle(items.get(i));
        }
        ViewPager viewPager = getViewPager();
        // A new adapter is set on every successful load, so a reload replaces the pages.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getPage(items.get(position), position);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        // The start page is set before the tab layout is attached. CustomTabLayout.setViewPager
        // reads getCurrentItem, so the matching tab is highlighted at once.
        viewPager.setCurrentItem(getStartPage(items), false);
        getTabLayout().setViewPager(viewPager, titles);
    }

    /**
     * route and type are kept in the click listener, so each retry repeats exactly the failed
     * load. Setting a new listener replaces the previous one.
     */
    private void onFailed(final String route, final String type, String reason) {
        LogUtil.error("TabPagerHelper--HTTP_ERROR-->" + reason);
        errorView.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(route, type);
            }
        });
    }
}
