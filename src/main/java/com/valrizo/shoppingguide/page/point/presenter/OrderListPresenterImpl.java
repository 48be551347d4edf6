/*
 * Loads orders for the view's tab from order/list in pages of PAGE_SIZE and shows them through one
 * OrderListAdapter. loadData requests page 1, which replaces the list, and the scroll listener
 * from init requests the next page, which is appended. After each displayed response the adapter's
 * full list is saved under savedKey(). page, hasMore and requesting are shared by the scroll
 * listener and the callbacks, which run on the main thread.
 */
package com.valrizo.shoppingguide.page.point.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.point.OrderListAdapter;
import com.valrizo.shoppingguide.page.point.OrderListView;
import com.valrizo.shoppingguide.page.point.OrderStore;
import com.valrizo.shoppingguide.page.point.bean.OrderBean;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单列表：按 Tab 的状态分页获取订单；下拉刷新（70001）、滑到底加载下一页、网络异常重试；
 * 获取到的订单存于本机
 */
public class OrderListPresenterImpl implements OrderListPresenter {

    /**
     * A response of exactly this many orders means more may follow.
     */
    private static final int PAGE_SIZE = 10;

    protected final OrderListView view;
    protected final OrderListAdapter adapter = new OrderListAdapter();

    private int page;
    private boolean hasMore;
    private boolean requesting;

    public OrderListPresenterImpl(OrderListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page only when the last row is visible, more may exist and no
                // request is running; e.g. with 10 rows shown, last visible index 9 >= 10 - 1, so
                // page + 1 is requested.
                if (hasMore && !requesting
                        && view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    request(page + 1);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failure: code 0 shows the full loading view and starts again at
                // page 1.
                loadData(0);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // With the refresh code 70001 the full loading view stays hidden; any other code shows it.
        if (code != 70001) {
            view.getLoadingView().setVisibility(View.VISIBLE);
        }
        view.getErrorView().setVisibility(View.GONE);
        request(1);
    }

    private void request(final int requestPage) {
        // Set before the call so further scroll events cannot start a second request; showOrders
        // or onFailed clears it.
        requesting = true;
        Map<String, String> form = new HashMap<>();
        form.put("r", "order/list");
        form.put("status", String.valueOf(view.getOrderTab().getStatus()));
        form.put("page", String.valueOf(requestPage));
        form.put("size", String.valueOf(PAGE_SIZE));
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchOrders(RequestParamsUtil.buildParams(form, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<OrderBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<OrderBean>> response) {
                        // A non-zero status or missing data counts as failure and leaves page and
                        // hasMore unchanged, so the next scroll asks for the same page again.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onFailed("status " + response.getStatus());
                            return;
                        }
                        page = requestPage;
                        // e.g. 10 orders gives true and 7 gives false; a last page of exactly 10
                        // costs one more request, whose empty result then sets it false.
                        hasMore = response.getData().size() == PAGE_SIZE;
                        // The saved list is the adapter's whole contents, every page shown so far,
                        // and is written only while the view exists.
                        if (showOrders(response.getData(), requestPage > 1)) {
                            OrderStore.save(view.getHostActivity(), savedKey(), adapter.getOrders());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFailed(throwable.toString());
                    }
                });
    }

    /**
     * 显示订单；视图已销毁时返回 false
     */
    protected boolean showOrders(List<OrderBean> orders, boolean append) {
        // Cleared before the view check so the flag is reset even when the view is gone.
        requesting = false;
        // A null RecyclerView is taken to mean the view is destroyed, so nothing is shown or
        // saved.
        if (view.getRecyclerView() == null) {
            return false;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingView().setVisibility(View.GONE);
        adapter.setOrders(orders, append);
        if (view.getRecyclerView().getAdapter() == null) {
            view.getRecyclerView().setAdapter(adapter);
        }
        return true;
    }

    private void onFailed(String reason) {
        LogUtil.error("OrderListPresenterImpl--HTTP_ERROR-->" + reason);
        requesting = false;
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingView().setVisibility(View.GONE);
        view.getErrorView().setVisibility(View.VISIBLE);
    }

    /**
     * 本机保存该 Tab 订单所用的键
     */
    protected String savedKey() {
        // One key per tab status, e.g. status 0 gives "orders_0"; LocalOrderListPresenterImpl
        // reads the same key.
        return "orders_" + view.getOrderTab().getStatus();
    }
}
