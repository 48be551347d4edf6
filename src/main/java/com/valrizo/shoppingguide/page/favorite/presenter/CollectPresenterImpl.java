/*
 * Runs the favorites screen. init creates the adapter, sets the layout manager and click handlers,
 * then leaves select mode; it must run first, because every other path uses the adapter.
 * loadCollectList shows a login prompt when the user is signed out. Otherwise it posts
 * favorites/list for the user id and fills the adapter on the main thread. deleteSelected posts
 * favorites/delete with the selected ids and removes them locally on success. selectMode and the
 * adapter's selection are the shared state, and updateChecks re-syncs the two checkboxes and
 * counts after selection, mode or list changes.
 */
package com.valrizo.shoppingguide.page.favorite.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.model.GoodsBean;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.favorite.CollectView;
import com.valrizo.shoppingguide.page.personal.login.UserLoginActivity;
import com.valrizo.shoppingguide.ui.adapter.CollectGoodsAdapter;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;
import com.valrizo.shoppingguide.util.common.LogUtil;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 收藏列表：未登录显示登录提示与登录按钮；管理模式下全选 / 选中失效商品，删除选中的收藏
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private final CollectView view;
    /**
     * The host activity, taken once in the constructor; used for login checks, request params,
     * toasts and starting the login screen.
     */
    private final Context context;
    private CollectGoodsAdapter adapter;
    /**
     * Mirrors the value last passed to adapter.setSelectMode; manage clicks flip it.
     */
    private boolean selectMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
        this.context = view.getHostActivity();
    }

    @Override
    public void init() {
        // The adapter runs this callback to refresh the header checkboxes and counts whenever it
        // invokes it.
        adapter = new CollectGoodsAdapter(new Runnable() {
            @Override
            public void run() {
                updateChecks();
            }
        });
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(context));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getTvLoadingMessage().setText(R.string.collect_loading);
        view.getLinearCollectManage().setOnClickListener(this);
        view.getLinearAllCbx().setOnClickListener(this);
        view.getLinearInvalidCbx().setOnClickListener(this);
        view.getLinearCollectDelete().setOnClickListener(this);
        view.getBtnErrorReload().setOnClickListener(this);
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(this);
        // Starts outside select mode, which hides the select rows and the delete button and writes
        // the current counts.
        setSelectMode(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_collect_manage:
                setSelectMode(!selectMode);
                break;
            case R.id.linear_all_cbx:
                // Toggles against the checkbox's current state, so a checked row unselects
                // everything in its group. The second argument is false for the all row and true
                // for the invalid row, matching isSelected and count.
                adapter.select(!view.getCheckboxCollectAll().isChecked(), false);
                updateChecks();
                break;
            case R.id.linear_invalid_cbx:
                adapter.select(!view.getCheckboxCollectInvalid().isChecked(), true);
                updateChecks();
                break;
            case R.id.linear_collect_delete:
                deleteSelected();
                break;
            case R.id.btn_net_error_reload:
                // Code 0 is not the refresh code, so a reload shows the full loading layout,
                // unlike a pull refresh.
                loadCollectList(0);
                break;
            case R.id.btn_to_login:
                context.startActivity(new Intent(context, UserLoginActivity.class));
                break;
        }
    }

    @Override
    public void loadCollectList(int code) {
        // Login is checked again on every load, so coming back after signing in or out switches
        // the prompt and the manage bar.
        boolean loggedIn = LoginUtil.isLoggedIn(context);
        view.getLinearNotLogin().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        // The error panel is cleared first; onFailed shows it again if this load fails.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (!loggedIn) {
            // When signed out, select mode is left and the refresh spinner stopped, and no request
            // is sent; the adapter keeps whatever list it had.
            setSelectMode(false);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // A pull refresh already shows the swipe spinner, so the full loading layout is only used
        // for other codes.
        if (code != GoodsListHelper.LOAD_REFRESH) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> form = new HashMap<>();
        // The server action is chosen by the r form field.
        form.put("r", "favorites/list");
        form.put("uid", LoginUtil.getUserId(context));
        // The form goes through RequestParamsUtil.buildParams; the request runs on the io
        // scheduler and the reply is handled on the main thread, where widgets may be touched.
        ApiFactory.create(ApiFactory.BASE_URL)
                .fetchFavorites(RequestParamsUtil.buildParams(form, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<List<GoodsBean>>>() {
                    @Override
                    public void accept(ApiResponse<List<GoodsBean>> response) {
                        if (view.getSwipeToLoadLayout() == null) {
                            return; // 已离开页面，视图已解绑
                        }
                        // A non-zero status or missing data counts as a failure; for example,
                        // status 1 logs "status 1" and shows the reload panel.
                        if (response.getStatus() != 0 || response.getData() == null) {
                            onFailed("status " + response.getStatus());
                            return;
                        }
                        // On success the spinners are cleared here; on failure onFailed clears
                        // them.
                        finishLoading();
                        adapter.setGoodsList(response.getData(), false);
                        updateChecks();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // An error that arrives after the view is gone is dropped instead of
                        // touching widgets.
                        if (view.getSwipeToLoadLayout() != null) {
                            onFailed(throwable.toString());
                        }
                    }
                });
    }

    private void deleteSelected() {
        // Held in a final local so the success callback passes this same list to removeGoods.
        final List<Integer> ids = adapter.getSelectedIds();
        // With nothing selected, no request is sent and no feedback is given.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, String> form = new HashMap<>();
        form.put("r", "favorites/delete");
        form.put("uid", LoginUtil.getUserId(context));
        // Ids are joined with commas; for example, 12, 15 and 30 become "12,15,30".
        form.put("ids", TextUtils.join(",", ids));
        ApiFactory.create(ApiFactory.BASE_URL)
                .deleteFavorites(RequestParamsUtil.buildParams(form, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<Integer>>() {
                    @Override
                    public void accept(ApiResponse<Integer> response) {
                        // Only the status decides success; the returned count in data is not read.
                        if (response.getStatus() != 0) {
                            onDeleteFailed("status " + response.getStatus());
                            return;
                        }
                        // Local removal runs even when the view is gone; only updateChecks depends
                        // on the view check. The failure path only logs and toasts, so it needs no
                        // such check.
                        adapter.removeGoods(ids);
                        if (view.getSwipeToLoadLayout() != null) {
                            updateChecks();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onDeleteFailed(throwable.toString());
                    }
                });
    }

    /**
     * Needs the adapter to exist. Calling updateChecks at the end keeps the header state in line
     * with the new mode.
     */
    private void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        adapter.setSelectMode(selectMode);
        int visibility = selectMode ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getTvCollectManage().setText(selectMode ? R.string.collect_done : R.string.collect_manage);
        updateChecks();
    }

    /**
     * 全选 / 失效的勾选状态与括号里的条数
     */
    private void updateChecks() {
        view.getCheckboxCollectAll().setChecked(adapter.isSelected(false));
        view.getCheckboxCollectInvalid().setChecked(adapter.isSelected(true));
        // Counts are written as plain numbers; the bracket views around them are never changed
        // here.
        view.getTvCollectAllNum().setText(String.valueOf(adapter.count(false)));
        view.getTvCollectInvalidNum().setText(String.valueOf(adapter.count(true)));
    }

    private void finishLoading() {
        // Called from both the success and failure paths, so neither loading indicator is left
        // running.
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
    }

    /**
     * On a load failure the reason is logged, both loaders stop, and the reload panel appears; its
     * button calls loadCollectList(0).
     */
    private void onFailed(String reason) {
        LogUtil.error("CollectPresenter--HTTP_ERROR-->" + reason);
        finishLoading();
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    /**
     * A delete failure leaves the list and the selection unchanged and only shows a toast.
     */
    private void onDeleteFailed(String reason) {
        LogUtil.error("CollectPresenter--DELETE_ERROR-->" + reason);
        Toast.makeText(context, R.string.collect_delete_failed, Toast.LENGTH_SHORT).show();
    }
}
