/*
 * View contract for the favorites screen. It exposes the host activity and each widget the
 * presenter toggles: the login prompt, the manage bar, the select-all and select-invalid rows with
 * their counts, the delete action, the swipe list, and the loading and error panels.
 */
package com.valrizo.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 收藏列表页
 */
public interface CollectView {

    Activity getHostActivity();

    LinearLayout getLinearNotLogin();

    //    管理（选择模式）
    LinearLayout getLinearCollectManage();

    TextView getTvCollectManage();

    //    全选
    LinearLayout getLinearAllBase();

    LinearLayout getLinearAllCbx();

    CheckBox getCheckboxCollectAll();

    TextView getTvCollectAllRemind();

    TextView getTvCollectAllBracket1();

    /**
     * Shown between the bracket views; CollectPresenterImpl writes the adapter's count into it as
     * a plain number.
     */
    TextView getTvCollectAllNum();

    TextView getTvCollectAllBracket2();

    //    选中失效商品
    LinearLayout getLinearInvalidBase();

    LinearLayout getLinearInvalidCbx();

    CheckBox getCheckboxCollectInvalid();

    TextView getTvCollectInvalidRemind();

    TextView getTvCollectInvalidBracket1();

    TextView getTvCollectInvalidNum();

    TextView getTvCollectInvalidBracket2();

    LinearLayout getLinearCollectDelete();

    /**
     * CollectPresenterImpl treats a null here as the screen being torn down and drops late load
     * replies.
     */
    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();

    /**
     * Made visible by the presenter when a list load fails, and hidden again at the start of each
     * load.
     */
    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
