/*
 * Shows a two-pane category page: a vertical tab list of top-level categories beside a pager of
 * their content, with a search bar and loading and error states. initView inflates the layout,
 * stores the views and the activity in static fields, and calls lazyLoad. lazyLoad fills the
 * search hint and, while the pager has no adapter, calls loadCategories. That request shows the
 * loading view and installs an empty adapter. On success it hands the list to setCategories, which
 * builds the tabs and sizes them, and to updateCategoryAdapter, which fills the pages. On failure
 * showErrorReload offers a retry, and setListeners keeps tab and page selection in step.
 */
package com.valrizo.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valrizo.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.valrizo.shoppingguide.page.index.category.adapter.CategoryTabAdapter;
import com.valrizo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.valrizo.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.valrizo.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.valrizo.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.valrizo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.valrizo.shoppingguide.util.common.DisplayUtil;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;
import com.valrizo.shoppingguide.util.intent.SearchIntentUtil;
import com.valrizo.shoppingguide.util.stat.StatTracker;
import com.valrizo.shoppingguide.util.stat.PageStatBuilder;
import com.valrizo.shoppingguide.util.stat.event.track.TrackParams;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.dtk.lib_net.request.RequestParamsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-分类-子类
 */

public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener, OnRefreshListener {
    /**
     * These views, the activity and categoryAdapter are static, so every instance shares them. The
     * static setCategories and updateCategoryAdapter act on whichever instance last ran initView,
     * and onDestroyView clears them.
     */
    static VerticalTabLayout verticalTabLayout;
    static DummyViewPager categoryViewPager;
    static FragmentActivity activity;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Looked up by id in initView rather than bound, and padded there by the status-bar height.
     */
    LinearLayout topBaseLayout;
    static CategoryLevel2FgAdapter categoryAdapter;


    /**
     * Chosen by refreshHotSearch and passed to the search screen when the search bar is tapped; it
     * is null until refreshHotSearch has run with tvSearch bound.
     */
    Goods_Search_Hot_New hotSearchKeyword;

    /**
     * Works on the views saved by the last initView, so it must run after initView and before
     * onDestroyView. One category with a non-empty image is enough to widen the tab column.
     */
    public static void setCategories(List<CategoryLevel1> categoryLevel1List) {
        boolean hasIcon = false;
        //判断是否有图标设置缩放尺寸
        for (CategoryLevel1 categoryLevel : categoryLevel1List) {
            if (!TextUtils.isEmpty(categoryLevel.getImage())) {
                hasIcon = true;
                break;
            }
        }
        // Width 0 with weights splits the row. On a 360dp row the tabs get 108dp when any icon
        // exists (0.3) and 90dp otherwise (0.25), and the pager takes the rest. An empty list has
        // no icon, so it takes the narrower split.
        if (hasIcon) {
            verticalTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3F));
            categoryViewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7F));
        } else {
            verticalTabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25F));
            categoryViewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75F));
        }
        // Tab height is a fixed 45dp whether or not icons are shown.
        verticalTabLayout.setTabHeight(DisplayUtil.dp2px(45.0));
        // A new tab adapter is built on each call, so the tabs are rebuilt from the given list.
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(activity, categoryLevel1List);
        verticalTabLayout.setTabAdapter(categoryTabAdapter);
    }

    /**
     * Returns false only for the back key; the event argument is not read.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing once onDestroyView has cleared the bound views. The hint depends on what the
     * shared IndexHomePresenter list holds at the moment of the call.
     */
    private void refreshHotSearch() {
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.debug("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            // Starting from an empty object means hotSearchKeyword is not null after this runs,
            // even with an empty list.
            hotSearchKeyword = new Goods_Search_Hot_New();
            // The loop has no break, so when several entries have assign 1 the last one wins:
            // entries A(1), B(0), C(1) give C.
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                if (hotSearch.getAssign() == 1) {
                    hotSearchKeyword = hotSearch;
                }
            }
            String searchHot = hotSearchKeyword.getName();
            // Falls back to the default label when the chosen keyword has no name.
            if (!TextUtils.isEmpty(searchHot)) {
                tvSearch.setText(searchHot);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Picking a tab moves the pager to the same index, and swiping the pager selects the matching
     * tab. Both listeners go on the static views, so initView must have set them.
     */
    private void setListeners() {
        verticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItemView tab, int position) {
                categoryViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItemView tab, int position) {

            }
        });
        categoryViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                verticalTabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * Shows the loading view and installs an empty adapter before the request. lazyLoad
     * then sees a non-null adapter and does not fetch again while this request is running. Each
     * call replaces the adapter.
     */
    private void loadCategories() {
        // The content is made INVISIBLE rather than GONE, so it keeps its place in the layout
        // while loading.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
        // The fresh adapter replaces any earlier one in the static field, and
        // updateCategoryAdapter later fills this same instance.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1List, categoryViewPager, "超级分类");
        categoryViewPager.setAdapter(categoryAdapter);
        // The 80dp gap between pages is converted to pixels for the screen density.
        categoryViewPager.setPageMargin(DisplayUtil.dp2px(80.0));
        // 页面间距填充为白色
        categoryViewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        // Hides the error view, so a retry from showErrorReload returns to the loading state.
        linearErrorReload.setVisibility(View.GONE);

        // The only form field is the route key r, which is passed with the activity to
        // RequestParamsUtil.buildParams.
        Map<String, String> formMap = new HashMap<>();
        formMap.put("r", "list/cates");
        // The request runs on the io scheduler, and both callbacks run on the main thread, where
        // they can touch views.
        ApiFactory.create("http://mapi.guide.example/").fetchCategories(RequestParamsUtil.buildParams(formMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryProNew) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
                        // A null linearLoading means onDestroyView has unbound the views, so the
                        // result is not applied. The else path runs instead, and showErrorReload
                        // then does nothing because its own null check fails too.
                        if (responseCategoryProNew != null && linearLoading != null) {
                            List<CategoryLevel1> categoryLevel1List = responseCategoryProNew.getData();
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            // The tabs are built before the pages are filled, and both calls act
                            // on the static fields.
                            setCategories(categoryLevel1List);
                            updateCategoryAdapter(categoryLevel1List);
                        } else {
                            showErrorReload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure of the request or its parsing ends here and offers a retry.
                        showErrorReload();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Acts only while the views are bound. Each call sets a new listener on the retry button in
     * place of the previous one. A tap calls loadCategories, which shows the loading view and
     * hides this one again.
     */
    private void showErrorReload() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Does nothing when no adapter exists, for example before the first loadCategories or after
     * onDestroyView has cleared it.
     */
    public static void updateCategoryAdapter(List<CategoryLevel1> categoryLevel1List) {
        if (categoryAdapter != null) {
            categoryAdapter.setCategoryList(categoryLevel1List);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void initViews() {
        // A tap records a click event for this page and then opens search with the keyword chosen
        // by refreshHotSearch, which is still null if refreshHotSearch has not run.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //统计 start
                TrackParams params = new TrackParams();
                params.setEventType("click");
                params.setEventName("超级分类搜索");
                params.setPageName("超级分类");
                params.setEventSource("normal");
                PageStatBuilder.trackEvent(activity.getApplicationContext(), params.getEventType(),
                        params.getEventName(), params.getPageName(), params.getEventSource(), params.getExtra());


                //跳转搜索
                String searchSharePre = PageStatBuilder.build(false, params.getPageName(), params.getEventName());
                // The prefix built from the page and event names goes to the search screen
                // together with the hot keyword.
                SearchIntentUtil.startSearch(activity, "intent_search_from_normal_start"
                        , searchSharePre
                        , hotSearchKeyword);
            }
        });
        // Wires the tab and pager sync and the network-settings link; setListeners needs the
        // static views set in initView.
        setListeners();
        setNetErrorSettingListener();
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Lets the user open the device network settings from the error view.
     */
    public void setNetErrorSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Both inherited flags must be true: isPrepared is set in initView, and isVisibleToUser
        // says the page is shown.
        if (isVisibleToUser && isPrepared) {
            // The hint is refreshed on every call that passes the check, but categories are
            // fetched only while the pager has no adapter.
            refreshHotSearch();
            try {
                // A non-null adapter, even the empty one installed before the request, skips the
                // fetch. If categoryViewPager is null, the NullPointerException is caught here and
                // only logged.
                if (categoryViewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        int statusBarHeight = DisplayUtil.getStatusBarHeight();
        // A top padding equal to the status-bar height keeps the page content below the status
        // bar.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);

        verticalTabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        categoryViewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        // The overscroll effect is shown even when the content does not fill the pager.
        categoryViewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Must be set before lazyLoad, because loadCategories and setCategories read
        // activity.
        activity = getActivity();
        // Marks the view as ready before lazyLoad, so its isPrepared check can pass on this same
        // call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the page becomes visible.
        StatTracker.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which is why refreshHotSearch, showErrorReload and the load
        // callback check for null, then the static ones.
        ButterKnife.unbind(this);
        verticalTabLayout = null;
        categoryViewPager = null;
        activity = null;
        categoryAdapter = null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh skips lazyLoad's adapter check, so each call starts a new request and
        // replaces the adapter.
        loadCategories();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
