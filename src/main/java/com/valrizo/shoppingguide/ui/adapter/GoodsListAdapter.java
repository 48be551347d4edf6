/*
 * Shows goods as title, price and coupon rows from one internal list that setGoodsList replaces or
 * extends. Subclasses such as CollectGoodsAdapter reuse getItem, the ViewHolder and this binding.
 */
package com.valrizo.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：标题、券后价、优惠券、图片占位
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    private final List<GoodsBean> goodsList = new ArrayList<>();

    public void setGoodsList(List<GoodsBean> list, boolean append) {
        // With append false the list is replaced; with true the new goods go at its end.
        if (!append) {
            goodsList.clear();
        }
        goodsList.addAll(list);
        // Redraws every row, since the changed range is not tracked.
        notifyDataSetChanged();
    }

    public GoodsBean getItem(int position) {
        // position must lie within 0 to getItemCount() - 1.
        return goodsList.get(position);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsBean goods = goodsList.get(position);
        holder.tvTitle.setText(goods.getTitle());
        holder.tvPrice.setText(holder.itemView.getContext().getString(R.string.goods_price, goods.getPrice()));
        holder.tvCoupon.setText(holder.itemView.getContext().getString(R.string.goods_coupon, goods.getCoupon()));
        // The coupon text is set either way but is shown only when the coupon exceeds 0.
        holder.tvCoupon.setVisibility(goods.getCoupon() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Looks up the three text views once for each inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvCoupon;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
        }
    }
}
