/*
 * Drives the discount screen. loadData sets the title from the launching intent, then hands tab
 * loading to an anonymous TabPagerHelper. That helper fetches tabs through fetchTabs, labels each
 * tab with its title and builds one DiscountListFragment per tab. The view supplies the pager, the
 * tab layout and the error views, and the intent title is read once and passed to every page.
 */
package com.valrizo.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.valrizo.shoppingguide.network.ApiService;
import com.valrizo.shoppingguide.page.discount.DiscountActivityView;
import com.valrizo.shoppingguide.page.discount.DiscountListFragment;
import com.valrizo.shoppingguide.ui.list.TabPagerHelper;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 折上折主页面：标题取自 intent_title；栏目 Tab（tabs, type=discount）在 CustomTabLayout 中，
 * 每个 Tab 一页 DiscountListFragment
 */
public class DiscountActivityPresenterImpl implements DiscountActivityPresenter {

    private final DiscountActivityView view;

    public DiscountActivityPresenterImpl(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // 标题由上级页面传入，也是各列表的来源统计
        final String title = view.getActivity().getIntent().getStringExtra("intent_title");
        ((TextView) view.getActivity().findViewById(R.id.tv_title)).setText(title);

        // A new helper is created on each loadData call and receives the activity plus the view's
        // net error layout and button.
        new TabPagerHelper<NineNewTabBean>(view.getActivity(), view.getNetErrorLayout(), view.getNetErrorButton()) {
            @Override
            protected ViewPager getViewPager() {
                return view.getViewPager();
            }

            @Override
            protected CustomTabLayout getTabLayout() {
                return view.getCustomTabLayout();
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
                // The tab id is passed twice, once as an int and once as its string form, with the
                // intent title captured above as the last argument.
                return DiscountListFragment.newInstance(tab.getId(), tab.getTitle(), position, String.valueOf(tab.getId()), title);
            }
        }.loadData("tabs", "discount");
    }
}
