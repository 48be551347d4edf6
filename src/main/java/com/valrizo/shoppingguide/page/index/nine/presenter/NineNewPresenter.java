/*
 * Drives the 9.9 page. loadData sends two independent requests: nine/nav for the top navigation
 * grid and tabs for the ViewPager tabs. Both run on the io scheduler and deliver on the main
 * thread. Only the tabs request ends the loading state and shows the retry view on failure; a
 * failed navigation request is just logged. A tab id from a push URL waits in jumpTabId until tabs
 * exist, so jumpPage and the tabs response can arrive in either order.
 */
package com.valrizo.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.valrizo.shoppingguide.page.index.nine.NineIndexView;
import com.valrizo.shoppingguide.page.index.nine.NineNewListFragment;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNavBean;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 9.9 页：顶部导航（打开商品列表页）、Tab 与各 Tab 商品列表的 ViewPager、下拉刷新、推送跳转
 */
public class NineNewPresenter {

    private final NineIndexView view;
    /**
     * The last tab list shown. It is null until the first successful tabs response, and
     * selectJumpTab checks for that.
     */
    private List<NineNewTabBean> tabs;
    //    推送要打开的 Tab id
    private String jumpTabId;

    public NineNewPresenter(NineIndexView view) {
        this.view = view;
    }

    /**
     * 加载导航与 Tab；70001 为下拉刷新，不显示加载中
     */
    public void loadData(int code) {
        // Pull refresh relies on the swipe layout's own indicator, so the full-page loading layout
        // shows only for other codes.
        if (code != GoodsListHelper.LOAD_REFRESH) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The retry view from an earlier failure is hidden when a new load starts.
        view.getStatusLayout().setVisibility(View.GONE);
        Map<String, String> form = new HashMap<>();
        form.put("r", "nine/nav");
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchNineNav(RequestParamsUtil.buildParams(form, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<NineNavBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<NineNavBean>> response) {
                        // A bad status or missing data leaves the current navigation grid
                        // unchanged.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            showNavigation(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineNewPresenter--nav--HTTP_ERROR-->" + throwable);
                    }
                });
        // The second request reuses the same map, overwriting r and adding type.
        form.put("r", "tabs");
        form.put("type", "nine");
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchTabs(RequestParamsUtil.buildParams(form, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<NineNewTabBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<NineNewTabBean>> response) {
                        if (view.getLoadingLayout() == null) {
                            return; // 已离开页面，视图已解绑
                        }
                        // finishLoad runs for both outcomes, so the refresh indicator and the
                        // loading layout always stop; only failure shows the retry view.
                        boolean ok = response.getStatus() == 0 && response.getData() != null;
                        finishLoad(ok);
                        if (ok) {
                            showTabs(response.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("NineNewPresenter--tabs--HTTP_ERROR-->" + throwable);
                        // Uses the same detached-view guard as the success path.
                        if (view.getLoadingLayout() != null) {
                            finishLoad(false);
                        }
                    }
                });
    }

    /**
     * 下拉刷新：重新加载导航、Tab 与商品
     */
    public void refresh() {
        loadData(GoodsListHelper.LOAD_REFRESH);
    }

    /**
     * 推送打开某个 Tab：url 的参数 tab 为 Tab id
     */
    public void jumpPage(String url) {
        Uri uri = Uri.parse(url == null ? "" : url);
        jumpTabId = uri.isHierarchical() ? uri.getQueryParameter("tab") : null;
        // Selects the tab at once if tabs are loaded; otherwise showTabs applies it later.
        selectJumpTab();
    }

    /**
     * Ends a load: it stops the refresh indicator and hides the loading layout, and on failure
     * shows the retry view.
     */
    private void finishLoad(boolean ok) {
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLoadingLayout().setVisibility(View.GONE);
        if (!ok) {
            view.getStatusLayout().setVisibility(View.VISIBLE);
            // Setting the listener again on each failure replaces the previous one, so one click
            // runs one reload.
            view.getRetryButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads both requests with code 70002.
                    loadData(70002);
                }
            });
        }
    }

    private void showTabs(final List<NineNewTabBean> list) {
        tabs = list;
        String[] titles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).getTitle();
        }
        // FragmentStatePagerAdapter creates each tab's fragment on demand through getItem and may
        // destroy off-screen fragments while keeping their saved state.
        view.getViewPager().setAdapter(new FragmentStatePagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each fragment gets its tab bean, its position and the source label nine.
                return NineNewListFragment.newInstance(list.get(position), position, "nine");
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        // The tab strip is bound after the adapter, with titles in the same order as the pages.
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
        // Applies a push tab id that arrived before the tabs.
        selectJumpTab();
    }

    private void selectJumpTab() {
        // Both the tabs and a pending id are needed; otherwise the id waits.
        if (tabs == null || jumpTabId == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            // Ids are compared as strings because the URL parameter is text. For example, tab=12
            // matches the tab whose id is 12.
            if (jumpTabId.equals(String.valueOf(tabs.get(i).getId()))) {
                view.getViewPager().setCurrentItem(i, false);
            }
        }
        // The id is cleared even when no tab matched, so a jump is attempted only once.
        jumpTabId = null;
    }

    private void showNavigation(final List<NineNavBean> list) {
        RecyclerView recycler = view.getRecyclerView();
        // One span per entry puts every navigation item in a single row. max(…, 1) keeps the span
        // count at 1 for an empty list, because GridLayoutManager rejects a count below 1.
        recycler.setLayoutManager(new GridLayoutManager(recycler.getContext(), Math.max(list.size(), 1)));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Items are plain centered TextViews built in code, with 14 dp of padding above
                // and below.
                TextView item = new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, DisplayUtil.dp2px(14), 0, DisplayUtil.dp2px(14));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed.
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final NineNavBean nav = list.get(position);
                ((TextView) holder.itemView).setText(nav.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the goods list page with the entry's title and tag. The tag
                        // becomes that page's tab filter.
                        Intent intent = new Intent(view.getHostActivity(), NineGatherSnapGoodsListActivity.class);
                        intent.putExtra("intent_title", nav.getTitle());
                        intent.putExtra("intent_tag", nav.getTag());
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }
}
