/*
 * RecyclerView adapter for order lists. setOrders replaces or extends one internal list and
 * redraws all rows. Each row's text comes from describe, which the order search page also uses.
 */
package com.valrizo.shoppingguide.page.point;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.bean.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表：每项一段文字
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {

    /**
     * Owned by the adapter: incoming lists are copied in, never kept.
     */
    private final List<OrderBean> orders = new ArrayList<>();

    public void setOrders(List<OrderBean> list, boolean append) {
        // When append is false the list is cleared first. For example, a first page of 10 plus an
        // appended page of 10 gives 20 rows, while a refresh with 10 gives 10.
        if (!append) {
            orders.clear();
        }
        orders.addAll(list);
        notifyDataSetChanged();
    }

    public List<OrderBean> getOrders() {
        // Returns the internal list itself, not a copy. A caller that changes it must notify the
        // adapter.
        return orders;
    }

    /**
     * 订单的展示文字，订单查询页也用
     */
    public static String describe(Context context, OrderBean order) {
        // Fills the order_info resource with title, amount, order number, date and status name, in
        // that order, so the resource's placeholders must follow the same order.
        return context.getString(R.string.order_info, order.getTitle(), order.getAmount(),
                order.getOrder_no(), order.getDate(), order.getStatus_name());
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because binding casts itemView to one.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(describe(holder.itemView.getContext(), orders.get(position)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
