/*
 * Fills the host's tab bar and pager through an anonymous TabPagerHelper. The helper fetches the
 * tab list with api.fetchTabs, titles each tab from its bean and builds one SnapUpListFragment per
 * tab. It also receives the activity's network error layout and button.
 */
package com.valrizo.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.network.ApiService;
import com.valrizo.shoppingguide.page.rank.SnapUpListFragment;
import com.valrizo.shoppingguide.page.rank.SnapUpNewActivity;
import com.valrizo.shoppingguide.ui.list.TabPagerHelper;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 抢购榜主页面：榜单（tabs, type=rank）为 Tab，每个榜单一页 SnapUpListFragment
 */
public class SnapUpNewPresenter {

    private final SnapUpNewActivity activity;

    public SnapUpNewPresenter(SnapUpNewActivity activity) {
        this.activity = activity;
    }

    public void loadData() {
        // Read once and handed unchanged to every page built below.
        final String stat = activity.getIntent().getStringExtra("intent_title");
        // Uses the activity's views, so it must run after initView; SnapUpNewActivity calls it
        // from initData.
        new TabPagerHelper<NineNewTabBean>(activity, activity.getNetErrorLayout(), activity.getNetErrorButton()) {
            @Override
            protected ViewPager getViewPager() {
                return activity.getViewPager();
            }

            @Override
            protected CustomTabLayout getTabLayout() {
                return activity.getCustomTabLayout();
            }

            @Override
            protected Observable<ApiResponse<List<NineNewTabBean>>> request(ApiService api, Map<String, String> params) {
                return api.fetchTabs(params);
            }

            @Override
            protected String getTitle(NineNewTabBean tab) {
                return tab.getTitle();
            }

            @Override
            protected Fragment getPage(NineNewTabBean tab, int position) {
                // Each page gets its tab id and title, its pager position and the intent title.
                return SnapUpListFragment.newInstance(tab.getId(), tab.getTitle(), position, stat);
            }
        }.loadData("tabs", "rank");
    }
}
