/*
 * Fills the home tab: the header's hot search word, sign state and message dot, the pager of pages
 * with its tab titles, the category grid and a draggable float ad. Every network call goes through
 * request, which subscribes on an IO thread and delivers on the main thread. request also treats a
 * non-zero status or null data the same way as a thrown failure. showPages fills the pages and
 * titles lists that getPageFragment and loadCategories read later, so both only return useful
 * results after initContent succeeds.
 */
package com.valrizo.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.model.UserStateBean;
import com.valrizo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.network.ApiService;
import com.valrizo.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.valrizo.shoppingguide.page.index.home.HomePickNewFragment;
import com.valrizo.shoppingguide.page.index.home.IndexHomeView;
import com.valrizo.shoppingguide.ui.fragment.base.BaseFragment;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;
import com.valrizo.shoppingguide.util.intent.SearchIntentUtil;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页 Tab：顶部（热搜词、签到状态、未读消息）、分类页（第 0 页精选）、类目弹窗、悬浮广告
 */
public class IndexHomePresenter {

    //    热搜词；分类 Tab 也读取
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Index 0 is always the pick page, and category pages follow in tab order; showPages clears
     * and refills this list.
     */
    private final List<BaseFragment> pages = new ArrayList<>();
    /**
     * Kept parallel to pages: titles.get(i) is the title of pages.get(i).
     */
    private final List<String> titles = new ArrayList<>();
    //    搜索框中的热搜词，带给搜索页
    private Goods_Search_Hot_New hotSearchKeyword = new Goods_Search_Hot_New();

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    private static ApiService api() {
        return ApiFactory.create(ApiFactory.BASE_URL);
    }

    /**
     * Each form starts with the route under "r" and goes through RequestParamsUtil; initHeader and
     * initContent then add their own keys to the returned map.
     */
    private Map<String, String> params(String route) {
        Map<String, String> form = new HashMap<>();
        form.put("r", route);
        return RequestParamsUtil.buildParams(form, view.getHostActivity());
    }

    /**
     * 请求成功时把数据交给 onData；失败时记日志，并显示 errorView（可为 null）
     */
    private <T> void request(Observable<ApiResponse<T>> call, final Consumer<T> onData, final View errorView) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<T>>() {
                    @Override
                    public void accept(ApiResponse<T> response) throws Exception {
                        // Throwing here sends a bad status or missing data to the error consumer,
                        // so onData only sees non-null data.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            throw new IllegalStateException("status " + response.getStatus());
                        }
                        onData.accept(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtil.error("IndexHomePresenter--HTTP_ERROR-->" + throwable);
                        // With a null errorView the failure is only logged; reloadData and
                        // initHeader pass null, while initContent passes the error layout.
                        if (errorView != null) {
                            errorView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 顶部的热搜词：标记为 1 的词显示在搜索框
     */
    public void reloadData() {
        request(api().fetchHotSearch(params("hot")), new Consumer<List<Goods_Search_Hot_New>>() {
            @Override
            public void accept(List<Goods_Search_Hot_New> list) {
                hotSearchList = list;
                // Reset first, so an old keyword never survives a list in which no word is marked
                // 1.
                hotSearchKeyword = new Goods_Search_Hot_New();
                for (Goods_Search_Hot_New hotSearch : list) {
                    // If several words are marked 1, the last one wins.
                    if (hotSearch.getAssign() == 1) {
                        hotSearchKeyword = hotSearch;
                    }
                }
                String name = hotSearchKeyword.getName();
                // A null or empty name falls back to the search string resource, for example when
                // no word is marked.
                view.getSearchRecommendView().setText(TextUtils.isEmpty(name)
                        ? view.getHostActivity().getString(R.string.search) : name);
            }
        }, null);
    }

    /**
     * 顶部的用户状态：已签到 / 未签到，未读消息红点；未登录时为未签到、无红点
     */
    public void initHeader() {
        // No request is made when the user is logged out, since the uid comes from the login
        // state.
        if (!LoginUtil.isLoggedIn(view.getHostActivity())) {
            showUserState(false, 0);
            return;
        }
        Map<String, String> params = params("user/state");
        params.put("uid", LoginUtil.getUserId(view.getHostActivity()));
        request(api().fetchUserState(params), new Consumer<UserStateBean>() {
            @Override
            public void accept(UserStateBean state) {
                showUserState(state.isSigned(), state.getUnread());
            }
        }, null);
    }

    /**
     * The two sign layouts always show opposite states; the dot shows for any unread count above
     * 0, so 3 shows it and 0 hides it.
     */
    private void showUserState(boolean signed, int unread) {
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getMsgPointView().setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 分类页：第 0 页精选，其后每个首页分类一页；失败时显示网络异常，重试再取
     */
    public void initContent() {
        // Hidden at the start of each attempt; request makes it visible again only on failure.
        view.getErrorReloadBase().setVisibility(View.GONE);
        // Retry calls initContent, which binds this same listener again before requesting.
        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initContent();
            }
        });
        Map<String, String> params = params("tabs");
        params.put("type", "home");
        request(api().fetchTabs(params), new Consumer<List<NineNewTabBean>>() {
            @Override
            public void accept(List<NineNewTabBean> tabs) {
                showPages(tabs);
            }
        }, view.getErrorReloadBase());
    }

    private void showPages(List<NineNewTabBean> tabs) {
        pages.clear();
        titles.clear();
        // The pick page and its title go in first, so position 0 is the pick page before any tab
        // from the response.
        titles.add(view.getHostActivity().getString(R.string.pick));
        pages.add(HomePickNewFragment.newInstance(titles.get(0), "0", 0));
        for (NineNewTabBean tab : tabs) {
            titles.add(tab.getTitle());
            // pages.size() is read before the add, so each category page gets its own index: the
            // first tab gets 1, the second 2.
            pages.add(HomeCategoryNewFragment.newInstance(tab.getTitle(), tab.getId(), pages.size(), "home"));
        }
        // The adapter reads the pages list on demand and uses the host fragment's child fragment
        // manager, so these pages are nested inside that fragment.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragment().getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // The titles are copied into an array here, so later changes to the titles list do not
        // reach the tab layout.
        view.getTabLayout().setViewPager(view.getViewPager(), titles.toArray(new String[0]));
    }

    /**
     * Uses the same index as the pager, where 0 is the pick page; position must be below the
     * number of pages that showPages built.
     */
    public BaseFragment getPageFragment(int position) {
        return pages.get(position);
    }

    /**
     * 类目弹窗：每页一格
     */
    public void loadCategories() {
        // ArrayAdapter wraps the titles list itself, one cell per page including the pick page; if
        // this runs before showPages, the grid is empty.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, titles));
    }

    /**
     * 悬浮广告：可拖动；关闭即移出页面
     */
    public void initFloatViews() {
        view.getFloatCloseBase().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing detaches the ad from its parent instead of only hiding it.
                View ad = view.getDragFloatAdLayout();
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
        });
        view.getDragFloatAdLayout().setOnTouchListener(new View.OnTouchListener() {
            // Raw screen coordinates of the previous touch event, kept between events of the
            // gesture.
            private float lastX;
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only move events shift the view, by the raw distance since the last event: going
                // from x 100 to 130 adds 30 to translationX.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(v.getTranslationX() + event.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + event.getRawY() - lastY);
                }
                // Updated on every event, so a down event sets the starting point and the first
                // move is measured from it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    public void refreshOnVisible() {
        // The sign state and message dot are fetched again each time the tab becomes visible.
        initHeader();
    }

    public void startOnVisible() {
        // The float ad is shown only while the tab is visible; stopOnInvisible hides it again.
        view.getDragFloatAdLayout().setVisibility(View.VISIBLE);
    }

    public void stopOnInvisible() {
        view.getDragFloatAdLayout().setVisibility(View.GONE);
    }

    public void openSearch() {
        // Passes the keyword currently shown in the search box, or an empty bean if no word was
        // marked.
        SearchIntentUtil.startSearch(view.getHostActivity(), "intent_search_from_normal_start",
                PageStatBuilder.build(false, "home", "search"), hotSearchKeyword);
    }

    public void openUrl(String url) {
        // The URL is handed to a VIEW intent, and the system picks the app that handles it.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
