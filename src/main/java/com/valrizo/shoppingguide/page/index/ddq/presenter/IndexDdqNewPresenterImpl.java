/*
 * Loads the rush rounds for the limited-time tab and turns each round into a pager page. loadData
 * shows the loading view, requests the rounds on an IO thread and handles the result on the main
 * thread. A good response hides the loading view and calls showRounds. A bad status, null data or
 * a thrown error goes to showError, which offers a retry that calls loadData again. createPage is
 * protected and can be overridden to change the page built for each round.
 */
package com.valrizo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页限时抢 Tab：场次（rush/rounds，type ddq）放在指示器里，每个场次一页商品列表
 */
public class IndexDdqNewPresenterImpl implements IndexDdqNewPresenter {

    private final IndexDdqNewView view;

    public IndexDdqNewPresenterImpl(IndexDdqNewView view) {
        this.view = view;
    }

    /**
     * 场次的商品列表页
     */
    protected Fragment createPage(RushBuyRoundBean round, int position) {
        return IndexDdqNewListFragment.newInstance(round, position);
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> form = new HashMap<>();
        form.put("r", "rush/rounds");
        form.put("type", "ddq");
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchRushRounds(RequestParamsUtil.buildParams(form, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<RushBuyRoundBean>> response) {
                        if (view.getLoadingLayout() == null) {
                            return; // 已离开页面，视图已解绑
                        }
                        // Status 0 with non-null data is the only success; any other response is
                        // treated as an error, and its status goes into the logged reason.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            showError("status " + response.getStatus());
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        showRounds(response.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is shown only while the loading layout still exists, which
                        // matches the check in the success path.
                        if (view.getLoadingLayout() != null) {
                            showError(throwable.toString());
                        }
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        HackyViewPager pager = view.getViewPager();
        // The adapter reads the final rounds list on demand, so the page count and the page
        // contents both follow that list.
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createPage(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The indicator gets the same pager and rounds list, so its entries line up with the pages
        // by index.
        view.getRecyclerIndicator().setViewPager(pager, rounds);
        // Selects the current round without animation. If several rounds are current the last one
        // wins; if none is, the pager stays on its first page.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).isCurrent()) {
                pager.setCurrentItem(i, false);
            }
        }
    }

    /**
     * Hides the loading view, shows the error layout and binds both buttons again on each call;
     * retry runs loadData afresh, and loadData hides the error layout again.
     */
    private void showError(String reason) {
        LogUtil.error("IndexDdqNewPresenter--HTTP_ERROR-->" + reason);
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetSettingUtil.openNetSetting(view.getHostActivity());
                    }
                });
    }
}
