/*
 * Looks up one order by the number typed in the view and shows the result as text. loadData must
 * run first: it binds the result and error views and sets one listener on both the search and
 * retry buttons. search sends the trimmed number to order/search. A found order is described
 * through OrderListAdapter.describe, null data gives the not-found message, and a non-zero status
 * or an error shows the error view.
 */
package com.valrizo.shoppingguide.page.point.presenter;

import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_net.request.RequestParamsUtil;
import com.valrizo.shoppingguide.model.ApiResponse;
import com.valrizo.shoppingguide.network.ApiFactory;
import com.valrizo.shoppingguide.page.point.OrderListAdapter;
import com.valrizo.shoppingguide.page.point.OrderSearchView;
import com.valrizo.shoppingguide.page.point.bean.OrderBean;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 订单查询：按输入的订单号查询，显示查到的订单或查无此单；网络异常可重试
 */
public class OrderSearchPresenterImpl implements OrderSearchPresenter {

    private final OrderSearchView view;
    /**
     * Bound in loadData and null until then; search relies on both.
     */
    private TextView tvResult;
    private View errorView;

    public OrderSearchPresenterImpl(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        tvResult = (TextView) view.getActivity().findViewById(R.id.tv_order_search_result);
        errorView = view.getActivity().findViewById(R.id.linear_net_error_reload);
        View.OnClickListener search = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        };
        view.getSearchButton().setOnClickListener(search);
        // Retry shares the search listener, so it searches again with whatever text the box holds
        // at that moment.
        view.getActivity().findViewById(R.id.btn_net_error_reload).setOnClickListener(search);
    }

    private void search() {
        final String orderNo = view.getSearchEditText().getText().toString().trim();
        errorView.setVisibility(View.GONE);
        // A blank or all-space entry shows a hint and sends no request.
        if (orderNo.isEmpty()) {
            tvResult.setText(R.string.order_search_empty);
            return;
        }
        // Clears the previous result while the new one loads.
        tvResult.setText("");
        view.getProgressMessageView().setText(R.string.order_searching);
        view.getLoadingView().setVisibility(View.VISIBLE);
        Map<String, String> form = new HashMap<>();
        form.put("r", "order/search");
        form.put("order_no", orderNo);
        ApiFactory.create(ApiFactory.BASE_URL)
                .searchOrder(RequestParamsUtil.buildParams(form, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<OrderBean>>() {
                    @Override
                    public void accept(ApiResponse<OrderBean> response) {
                        // Only a non-zero status fails; status 0 with null data means no such
                        // order.
                        if (response.getStatus() != 0) {
                            onFailed("status " + response.getStatus());
                            return;
                        }
                        view.getLoadingView().setVisibility(View.GONE);
                        // e.g. null data for "A1" shows the not-found string formatted with "A1".
                        tvResult.setText(response.getData() == null
                                ? view.getActivity().getString(R.string.order_search_none, orderNo)
                                : OrderListAdapter.describe(view.getActivity(), response.getData()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        onFailed(throwable.toString());
                    }
                });
    }

    /**
     * The result text stays empty after a failure, and the error view's retry button runs search
     * again.
     */
    private void onFailed(String reason) {
        LogUtil.error("OrderSearchPresenterImpl--HTTP_ERROR-->" + reason);
        view.getLoadingView().setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }
}
