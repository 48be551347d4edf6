/*
 * Drives one paged goods list over a RecyclerView. loadData requests page 1, and scrolling near
 * the last item requests the next page until the item count reaches the server's total. Each
 * request copies the filter map, adds page and size, and on the main thread either passes the page
 * to the adapter or shows the error view with a retry. The requesting flag is shared between the
 * scroll listener and request, so only one page load starts at a time. The optional swipe layout,
 * status views and float buttons are attached through chained setters, and any of them may be left
 * null.
 */
package com.valrizo.shoppingguide.ui.list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.GoodsPage;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 商品列表的共同行为：首次加载、下拉刷新（70001）、滑到底加载下一页、
 * 加载中 / 网络异常（重试）/ 空页面，以及悬浮按钮（当前 / 总数、回到顶部）
 */
public class GoodsListHelper {

    /**
     * Pass this to loadData for a pull-to-refresh; it skips the loading view because the swipe
     * layout already shows progress.
     */
    public static final int LOAD_REFRESH = 70001;

    /**
     * Sent as "size" on every request.
     */
    private static final int PAGE_SIZE = 10;

    private final RecyclerView recycler;
    /**
     * Base query parameters. "r" holds the route, and request overwrites "page" and "size" on its
     * own copy.
     */
    private final Map<String, String> filter = new HashMap<>();
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    private SwipeToLoadLayout swipeLayout;
    private View loadingView;
    private View errorView;
    private View reloadButton;
    private View emptyView;

    private View floatBase;
    private View floatNum;
    private TextView tvCurrent;
    private TextView tvTotal;
    private View floatToTop;

    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so the next scroll
     * asks for the same following page.
     */
    private int page;
    /**
     * Item count reported by the server; loading stops once the adapter holds this many.
     */
    private int total;
    /**
     * True from the start of request until success or failure, so scroll events cannot start a
     * second load.
     */
    private boolean requesting;

    /**
     * @param route 接口路由；filter 中其余参数随每页请求发送
     */
    public GoodsListHelper(RecyclerView recycler, String route) {
        // A null layout manager gets a vertical LinearLayoutManager, because visiblePosition casts
        // any non-staggered manager to LinearLayoutManager.
        this.recycler = recycler;
        filter.put("r", route);
        if (recycler.getLayoutManager() == null) {
            recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        }
        // Example: total 25, 10 items loaded, and item 9 becomes visible, so 9 >= 10 - 1 and page
        // 2 is requested; with 25 items loaded nothing more is asked for.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                showFloatButtons(newState != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!requesting && adapter.getItemCount() < total
                        && visiblePosition(false) >= adapter.getItemCount() - 1) {
                    request(page + 1);
                }
                showFloatButtons(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
    }

    /**
     * Null values are ignored, so an earlier value for that key stays. Changes apply to later
     * requests, because each request copies the map.
     */
    public GoodsListHelper setFilter(String key, String value) {
        if (value != null) {
            filter.put(key, value);
        }
        return this;
    }

    public GoodsListHelper setSwipeLayout(SwipeToLoadLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        return this;
    }

    public GoodsListHelper setStatusViews(View loading, View error, View reload, View empty) {
        loadingView = loading;
        errorView = error;
        reloadButton = reload;
        emptyView = empty;
        return this;
    }

    public GoodsListHelper setFloatButtons(View base, View num, TextView current, TextView totalView, View toTop) {
        floatBase = base;
        floatNum = num;
        tvCurrent = current;
        tvTotal = totalView;
        floatToTop = toTop;
        if (floatToTop != null) {
            floatToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler.scrollToPosition(0);
                    setVisible(floatBase, false);
                }
            });
        }
        return this;
    }

    public GoodsListAdapter getAdapter() {
        return adapter;
    }

    /**
     * 加载第一页；LOAD_REFRESH 为下拉刷新，其余为首次加载，显示加载中
     */
    public void loadData(int code) {
        // Any code other than LOAD_REFRESH counts as a first load and shows the loading view; the
        // retry button passes 0 for this reason.
        if (code != LOAD_REFRESH) {
            setVisible(loadingView, true);
        }
        setVisible(errorView, false);
        request(1);
    }

    /**
     * The network call runs on the io scheduler and results are handled on the main thread, so the
     * views and fields below are only touched there.
     */
    private void request(final int requestPage) {
        // Set before the call is made, so scroll callbacks arriving meanwhile see a load in
        // progress.
        requesting = true;
        Map<String, String> form = new HashMap<>(filter);
        form.put("page", String.valueOf(requestPage));
        form.put("size", String.valueOf(PAGE_SIZE));
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchGoods(RequestParamsUtil.buildParams(form, recycler.getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<GoodsPage>>() {
                    @Override
                    public void accept(ApiResponse<GoodsPage> response) {
                        // A nonzero status or missing data is handled like a network error.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onFailed("status " + response.getStatus());
                            return;
                        }
                        finishRequest();
                        GoodsPage goodsPage = response.getData();
                        // page and total change only after a successful response.
                        page = requestPage;
                        total = goodsPage.getTotal();
                        // The second argument is true only for pages after the first, so page 1,
                        // whether from a first load or a refresh, is told apart from later pages.
                        adapter.setGoodsList(goodsPage.getList(), requestPage > 1);
                        // The adapter is attached on the first success only, so the list stays
                        // without an adapter until data arrives.
                        if (recycler.getAdapter() == null) {
                            recycler.setAdapter(adapter);
                        }
                        // Example: the filter matches nothing, so the adapter reports 0 items and
                        // the empty view is shown.
                        setVisible(emptyView, adapter.getItemCount() == 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFailed(throwable.toString());
                    }
                });
    }

    /**
     * Shared by the success and failure paths. It releases the request guard and stops both the
     * refresh spinner and the loading view.
     */
    private void finishRequest() {
        requesting = false;
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
        setVisible(loadingView, false);
    }

    /**
     * The retry button reloads from page 1 with the loading view, even when the failed request was
     * for a later page.
     */
    private void onFailed(String reason) {
        LogUtil.error("GoodsListHelper--HTTP_ERROR-->" + reason);
        finishRequest();
        setVisible(errorView, true);
        if (reloadButton != null) {
            reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData(0);
                }
            });
        }
    }

    /**
     * 第一个（first 为 true）或最后一个可见项的位置
     */
    private int visiblePosition(boolean first) {
        // For a staggered grid, the first position comes from span 0 and the last is the largest
        // across spans. Example: spans ending at 7 and 9 give 9.
        RecyclerView.LayoutManager manager = recycler.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager grid = (StaggeredGridLayoutManager) manager;
            if (first) {
                return grid.findFirstVisibleItemPositions(null)[0];
            }
            int last = 0;
            for (int position : grid.findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Any other manager is cast to LinearLayoutManager, which includes GridLayoutManager, so
        // its positions are read directly.
        LinearLayoutManager linear = (LinearLayoutManager) manager;
        return first ? linear.findFirstVisibleItemPosition() : linear.findLastVisibleItemPosition();
    }

    /**
     * Nothing happens unless setFloatButtons supplied a base view. While scrolling the count badge
     * shows and the top button hides, and when idle it is the reverse.
     */
    private void showFloatButtons(boolean scrolling) {
        if (floatBase == null) {
            return;
        }
        // Example: last visible position 9 shows "10" over the total. The base stays hidden while
        // item 0 is the first visible.
        int last = visiblePosition(false);
        setVisible(floatBase, visiblePosition(true) > 0);
        setVisible(floatNum, scrolling);
        setVisible(floatToTop, !scrolling);
        // tvTotal is written whenever tvCurrent is set, so both must be supplied together.
        if (tvCurrent != null) {
            tvCurrent.setText(String.valueOf(last + 1));
            tvTotal.setText(String.valueOf(total));
        }
    }

    /**
     * A null view is skipped, which is what lets callers leave any status or float view unset.
     * Hidden means GONE, not INVISIBLE.
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
