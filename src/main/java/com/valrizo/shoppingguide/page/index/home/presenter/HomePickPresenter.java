/*
 * Runs the pick page's unfiltered goods list and opens jump URLs. loadPickData builds the helper
 * on its first call and reloads with code 0 on every call. setCurrentPosition updates the shared
 * counter and binds the float buttons to this page again. jumpUrl is static, so every instance
 * shares it and it outlives any one page.
 */
package com.valrizo.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.home.HomePickView;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 首页精选：全部商品（瀑布流），推送的跳转
 */
public class HomePickPresenter {

    //    推送带来的跳转地址，下拉刷新时清空
    public static String jumpUrl = "";

    private final HomePickView view;
    private GoodsListHelper listHelper;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void loadPickData() {
        if (listHelper == null) {
            // The error views are looked up under the swipe layout's parent, so their ids must
            // exist within that parent's view tree.
            View page = (View) view.getSwipeToLoadLayout().getParent();
            listHelper = new GoodsListHelper(view.getRecyclerNewsArrival(), "goods/list")
                    .setSwipeLayout(view.getSwipeToLoadLayout())
                    .setStatusViews(null, page.findViewById(R.id.linear_net_error_reload),
                            page.findViewById(R.id.btn_net_error_reload), null);
            bindFloatButtons();
        }
        listHelper.loadData(0);
    }

    /**
     * 本页显示：共用的悬浮按钮改由本页列表使用，position 为当前位置
     */
    public void setCurrentPosition(int position) {
        view.getFloatNumCurrent().setText(String.valueOf(position));
        if (listHelper != null) {
            bindFloatButtons();
        }
    }

    /**
     * 推送跳转：打开地址
     */
    public void handleJump(String url) {
        // Null and empty URLs are ignored; any other URL goes to a VIEW intent.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * 页面销毁：未处理的推送跳转随之作废
     */
    public void release() {
        jumpUrl = "";
    }

    private void bindFloatButtons() {
        listHelper.setFloatButtons(view.getFloatButton(), view.getFloatNumBase(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopBase());
    }
}
