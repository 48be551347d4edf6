/*
 * Backs a ListView of type beans, showing each bean's name colored by its check flag. A tap on a
 * name goes to the registered item-click listener with the row position. setTypes swaps the list
 * and refreshes the rows, and rows are recycled through a view holder kept in the view tag.
 */
package com.valrizo.shoppingguide.page.point.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.bean.PointDetailTypeBean;
import com.valrizo.shoppingguide.util.common.LogUtil;

import java.util.List;

public class TypePickerAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held by reference, not copied, so the rows only reflect changes once setTypes or
     * notifyDataSetChanged runs.
     */
    private List<PointDetailTypeBean> types;// 类型集合

    private OnItemClickListener itemClickListener;

    public TypePickerAdapter(Context context, List<PointDetailTypeBean> types) {
        this.context = context;
        this.types = types;
    }

    /*
    * 点击事件
    * */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /*
         * 设置数据
         * */
    public void setTypes(List<PointDetailTypeBean> types) {
        this.types = types;
        // Makes the ListView re-query the count and rebind visible rows against the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its holder
        // stored in the tag; otherwise the stored holder is reused and the findViewById lookup is
        // skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing parent with attachToRoot false applies the list's layout params without
            // adding the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_point_detail_picker_type_item, parent, false);

            holder.nameView = (TextView) convertView.findViewById(R.id.tv_point_detail_type_pick_item);

            convertView.setTag(holder);// 设置Tag
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 加载数据
        PointDetailTypeBean b = types.get(position);
        int isCheck = b.getIsCheck();
        String name = b.getTypeListName();

        holder.nameView.setText(name);

        // Only flags 0 and 1 set a color; any other value leaves whatever color the recycled row
        // last had.
        if (isCheck == 0) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_9b9b));
        } else if (isCheck == 1) {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_setting_v1));
        }

        // A new listener is attached on every bind so the captured position matches the row now
        // shown, even in a recycled view.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("PopupWindowTypePickerAdapter---onItemClick---->" + position);
                itemClickListener.onItemClick(v, position);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        TextView nameView;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }// item点击事件

}
