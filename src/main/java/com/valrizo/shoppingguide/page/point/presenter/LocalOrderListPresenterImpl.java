/*
 * Shows the orders saved for the current tab instead of calling the network: loadData ignores its
 * code, reads the list stored under the inherited savedKey() and hands it to showOrders as a
 * replacement.
 */
package com.valrizo.shoppingguide.page.point.presenter;

import com.google.gson.reflect.TypeToken;
import com.valrizo.shoppingguide.page.point.OrderListView;
import com.valrizo.shoppingguide.page.point.OrderStore;
import com.valrizo.shoppingguide.page.point.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机订单列表：不经网络，显示该 Tab 上次获取后存于本机的订单
 */
public class LocalOrderListPresenterImpl extends OrderListPresenterImpl {

    public LocalOrderListPresenterImpl(OrderListView view) {
        super(view);
    }

    @Override
    public void loadData(int code) {
        List<OrderBean> orders = OrderStore.read(view.getHostActivity(), savedKey(),
                new TypeToken<List<OrderBean>>() {
                }.getType());
        // When the read gives null, an empty list is shown.
        showOrders(orders == null ? new ArrayList<OrderBean>() : orders, false);
    }
}
