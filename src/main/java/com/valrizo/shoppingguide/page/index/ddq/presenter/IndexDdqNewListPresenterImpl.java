/*
 * Drives the goods list for one rush round page. init builds a GoodsListHelper once, filtered by
 * the round id, wires the status views and then hands the host's shared float buttons to this
 * list. setPosition repeats that hand-over once the helper exists. loadGoodsList delegates to the
 * helper, so init must run before it.
 */
package com.valrizo.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;
import com.valrizo.shoppingguide.util.net.NetSettingUtil;

/**
 * 场次的商品列表（goods/list，round 为场次 id）；悬浮按钮由宿主页提供，各页共用
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    private final IndexDdqNewListView view;
    /**
     * Null until the first init; setPosition skips the hand-over while it is null.
     */
    private GoodsListHelper listHelper;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        if (listHelper != null) {
            takeFloatButtons(position);
        }
    }

    @Override
    public void init() {
        // 列表只准备一次
        if (listHelper == null) {
            listHelper = new GoodsListHelper(view.getRecyclerGoodsList(), "goods/list")
                    .setFilter("round", String.valueOf(view.getRound().getId()))
                    .setSwipeLayout(view.getSwipeLayout())
                    .setStatusViews(view.getLoadingLayout(), view.getErrorReloadLayout(),
                            view.getErrorReloadButton(), view.getEmptyLayout());
            view.getErrorReloadLayout().findViewById(R.id.tv_net_error_go_net_setting)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NetSettingUtil.openNetSetting(view.getHostActivity());
                        }
                    });
        }
        // Runs on every init, not only the first, and with position 0 it leaves the float layout
        // hidden.
        takeFloatButtons(0);
    }

    @Override
    public void loadGoodsList(int code) {
        listHelper.loadData(code);
    }

    /**
     * 悬浮按钮改由本页列表控制，离开顶部时才显示
     */
    private void takeFloatButtons(int position) {
        View floatBase = view.getFloatButtonLayout();
        listHelper.setFloatButtons(floatBase, view.getFloatBtnNumLayout(),
                (TextView) floatBase.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBase.findViewById(R.id.tv_float_btn_num_total), view.getFloatBtnToTopLayout());
        // Shown only for a positive position: 0 hides it, 3 shows it.
        floatBase.setVisibility(position > 0 ? View.VISIBLE : View.GONE);
    }
}
