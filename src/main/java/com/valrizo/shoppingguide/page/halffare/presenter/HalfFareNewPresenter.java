/*
 * Loads the half-price round tabs through TabPagerHelper. fetchRushRounds supplies the rounds;
 * each tab is titled by round_show and backed by a HalfFareNewGoodsListFragment. The pager starts
 * on the first round flagged current. The intent_title extra is read once and passed to every
 * page.
 */
package com.valrizo.shoppingguide.page.halffare.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.network.ApiService;
import com.valrizo.shoppingguide.page.halffare.HalfFareHostView;
import com.valrizo.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.valrizo.shoppingguide.ui.list.TabPagerHelper;
import com.valrizo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 每日半价主页面：场次（rush/rounds, type=halffare）为 Tab，每场一页商品列表，打开时停在进行中的场次
 */
public class HalfFareNewPresenter {

    private final HalfFareHostView view;

    public HalfFareNewPresenter(HalfFareHostView view) {
        this.view = view;
    }

    public void loadData() {
        // Null when the extra is missing; it is passed on unchanged.
        final String stat = view.getBaseActivity().getIntent().getStringExtra("intent_title");
        // The host's bottom layout and button act as the helper's error views.
        new TabPagerHelper<RushBuyRoundBean>(view.getBaseActivity(), view.getBottomLayout(), view.getBottomButton()) {
            @Override
            protected ViewPager getViewPager() {
                return view.getViewPager();
            }

            @Override
            protected CustomTabLayout getTabLayout() {
                return view.getTabLayout();
            }

            @Override
            protected Observable<ApiResponse<List<RushBuyRoundBean>>> request(ApiService api, Map<String, String> params) {
                return api.fetchRushRounds(params);
            }

            @Override
            protected String getTitle(RushBuyRoundBean round) {
                return round.getRound_show();
            }

            @Override
            protected Fragment getPage(RushBuyRoundBean round, int position) {
                return HalfFareNewGoodsListFragment.newInstance(round, position, stat);
            }

            @Override
            protected int getStartPage(List<RushBuyRoundBean> rounds) {
                // Linear scan for the first current round. For example, with rounds ended, running
                // and upcoming where the middle one is current, the result is 1. No current round,
                // or an empty list, gives 0.
                for (int i = 0; i < rounds.size(); i++) {
                    if (rounds.get(i).isCurrent()) {
                        return i;
                    }
                }
                return 0;
            }
        }.loadData("rush/rounds", "halffare");
    }
}
