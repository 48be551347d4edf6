/*
 * Horizontal bar of four equal-width text labels; tapping one selects that sort order, recolors
 * the labels and notifies the listener when the choice changed.
 */
package com.valrizo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;

/**
 * 排序栏：综合、价格升序、价格降序、销量，选中项的序号即接口的 sort（0-3）
 */
public class GoodsListOrderByView extends LinearLayout {

    /**
     * The index in this array is the order value given to the listener, so reordering it changes
     * what each label sends.
     */
    private static final int[] LABELS = {R.string.order_default, R.string.order_price_up,
            R.string.order_price_down, R.string.order_sales};

    /**
     * Optional; changes made before it is set are not reported later.
     */
    private OnOrderChangeListener listener;
    /**
     * Starts at 0, matching the default label.
     */
    private int order;

    /**
     * Labels are created in code, one per LABELS entry.
     */
    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            TextView label = new TextView(context);
            label.setText(LABELS[i]);
            label.setGravity(Gravity.CENTER);
            final int position = i;
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOrder(position);
                }
            });
            // Width 0 with weight 1 gives each label an equal share of the bar.
            addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // order is already 0 here, so this only colors the labels and does not call the listener.
        setOrder(0);
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Tapping the selected label again recolors the labels but sends nothing.
     */
    private void setOrder(int newOrder) {
        // Compared before the assignment below, since after it the old value is lost.
        boolean changed = newOrder != order;
        order = newOrder;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == order ? R.color.color_theme : R.color.color_text));
        }
        if (changed && listener != null) {
            listener.onOrderChanged(order);
        }
    }

    /**
     * Receives the new index, 0 to 3, after the colors are updated.
     */
    public interface OnOrderChangeListener {
        void onOrderChanged(int order);
    }
}
