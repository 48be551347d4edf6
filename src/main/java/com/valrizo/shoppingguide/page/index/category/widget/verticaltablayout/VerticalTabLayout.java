/*
 * Shows a vertical, scrollable strip of tabs built from a TabAdapter. setTabAdapter rebuilds the
 * strip inside the ScrollView and wires each tab's click to setTabSelected. setTabSelected checks
 * exactly one tab, scrolls it toward the middle and notifies every registered listener.
 * selectedPosition is the state that tells a fresh selection apart from a reselection.
 */
package com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖排 tab：tab 由 TabAdapter 提供，点击或 setTabSelected 选中，选中时回调监听
 */
public class VerticalTabLayout extends ScrollView {

    private LinearLayout tabStrip;
    /**
     * Height given to each tab's layout params while the strip is built, so setTabHeight affects
     * only tabs added by a later setTabAdapter.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, so the first setTabSelected call is never treated as a
     * reselection.
     */
    private int selectedPosition = -1;
    private List<OnTabSelectedListener> listeners = new ArrayList<>();

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /**
     * 重建全部 tab，并选中第一个
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before rebuilding, so selecting tab 0 below counts as a new selection and fires
        // onTabSelected even if tab 0 was selected before.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so that each click listener captures its own index.
            final int position = i;
            VerticalTabItemView tab = adapter.getTab(position);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    /**
     * 选中第 position 个 tab 并滚到可见处；已选中的再选一次只回调 onTabReselected
     */
    public void setTabSelected(int position) {
        // Fetched before the reselect check because both branches pass the tab to the listeners.
        VerticalTabItemView tab = (VerticalTabItemView) tabStrip.getChildAt(position);
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((VerticalTabItemView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        // Scrolls so the tab sits in the middle: with tab top 400, view height 600 and tab height
        // 100, the target is 400 - 250 = 150.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTab(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }
}
