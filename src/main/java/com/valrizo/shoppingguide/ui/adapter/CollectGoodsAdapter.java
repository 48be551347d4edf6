/*
 * Adds a selection layer to the goods list for managing favorites. Selection is kept as goods ids
 * in selectedIds. setSelectMode, select and item clicks change it, isSelected and count let
 * callers reflect it, and removeGoods drops goods by id. Every list change clears the selection,
 * and onSelectChanged runs after each click toggle.
 */
package com.valrizo.shoppingguide.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.model.GoodsBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏列表：商品项前加选择框，管理模式下点击商品选中 / 取消；失效商品半透明
 */
public class CollectGoodsAdapter extends GoodsListAdapter {

    /**
     * Keyed by goods id, not position; goods sharing an id share one entry.
     */
    private final Set<Integer> selectedIds = new HashSet<>();
    private final Runnable onSelectChanged;
    private boolean selectMode;

    public CollectGoodsAdapter(Runnable onSelectChanged) {
        // Runs only after a click toggle, not after select or list changes.
        this.onSelectChanged = onSelectChanged;
    }

    @Override
    public void setGoodsList(List<GoodsBean> list, boolean append) {
        // Cleared on every change, appends and removeGoods included, so no id outlives its goods.
        selectedIds.clear();
        super.setGoodsList(list, append);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Entering or leaving select mode always starts with nothing selected.
        select(false, false);
    }

    /**
     * select 为 false 时全部取消；否则只选中失效商品（expiredOnly）或全部商品
     */
    public void select(boolean select, boolean expiredOnly) {
        selectedIds.clear();
        for (int i = 0; i < getItemCount(); i++) {
            // e.g. with 5 goods of which 2 are expired, select(true, true) picks 2 ids and
            // select(true, false) picks 5.
            if (select && (!expiredOnly || getItem(i).isExpired())) {
                selectedIds.add(getItem(i).getId());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 全部商品（或失效商品）的条数
     */
    public int count(boolean expiredOnly) {
        int count = 0;
        for (int i = 0; i < getItemCount(); i++) {
            if (!expiredOnly || getItem(i).isExpired()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 选中的恰是全部商品（或全部失效商品）
     */
    public boolean isSelected(boolean expiredOnly) {
        int count = count(expiredOnly);
        // With the 2 expired ids selected, isSelected(true) is true but isSelected(false) is false
        // since 2 != 5; zero candidates never count as selected.
        if (count == 0 || selectedIds.size() != count) {
            return false;
        }
        for (int i = 0; i < getItemCount(); i++) {
            if ((!expiredOnly || getItem(i).isExpired()) && !selectedIds.contains(getItem(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a copy, so callers cannot change the selection through it.
     */
    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds);
    }

    public void removeGoods(Collection<Integer> ids) {
        List<GoodsBean> rest = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (!ids.contains(getItem(i).getId())) {
                rest.add(getItem(i));
            }
        }
        // Rebuilding through setGoodsList also clears the selection.
        setGoodsList(rest, false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The collect layout must still hold the title, price and coupon ids that the inherited
        // ViewHolder looks up.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final GoodsBean goods = getItem(position);
        CheckBox checkBox = (CheckBox) holder.itemView.findViewById(R.id.checkbox_collect_item);
        checkBox.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selectedIds.contains(goods.getId()));
        holder.itemView.findViewById(R.id.item_collect_goods).setAlpha(goods.isExpired() ? 0.4f : 1f);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectMode) {
                    // remove returns false when the id was not selected, so it is added instead,
                    // which makes this a toggle.
                    if (!selectedIds.remove(goods.getId())) {
                        selectedIds.add(goods.getId());
                    }
                    notifyItemChanged(holder.getAdapterPosition());
                    onSelectChanged.run();
                }
            }
        });
    }
}
