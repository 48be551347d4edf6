/*
 * Scrollable row of text tabs, one per ViewPager page. setViewPager rebuilds the tabs from the
 * titles and registers as the pager's page listener. A selected page changes the tab size and
 * color and scrolls the row so the tab is centered plus an optional offset, and tapping a tab
 * selects its page. currentTab is shared by updateTabs and the page callbacks.
 */
package com.valrizo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrizo.shoppingguide.util.common.DisplayUtil;

/**
 * 横向文字 Tab：每页一个标题，与 ViewPager 双向联动
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The single child of the scroll view. It holds only the tab TextViews, which updateTabs casts
     * by index.
     */
    private final LinearLayout container;
    private ViewPager viewPager;
    private float selectedTextSize = 16;
    private float normalTextSize = 14;
    private final int selectedColor = 0xFFFF4E3A;
    private final int normalColor = 0xFF333333;
    /**
     * Index of the highlighted tab; set from the pager in setViewPager and from onPageSelected.
     */
    private int currentTab;
    //    选中 Tab 滚到居中后再移的距离（px）
    private int scrollOffset;

    /**
     * The container wraps its content, so the row scrolls once the tabs are wider than this view.
     */
    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setGravity(Gravity.CENTER_VERTICAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sizes are in sp and apply to existing tabs at once.
     */
    public void setTabTextSize(float selected, float normal) {
        selectedTextSize = selected;
        normalTextSize = normal;
        updateTabs();
    }

    /**
     * Used on the next selection only; it does not move the current scroll position.
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    /**
     * 标题与 ViewPager 的页一一对应
     */
    public void setViewPager(ViewPager pager, String[] titles) {
        viewPager = pager;
        // Removing before adding keeps repeated calls from registering this listener twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // Old tabs are discarded, so a second call fully replaces the titles.
        container.removeAllViews();
        int padding = DisplayUtil.dp2px(12);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position, false);
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The pager's page should be set before this call, as TabPagerHelper does, for the right
        // tab to start highlighted.
        currentTab = pager.getCurrentItem();
        updateTabs();
    }

    /**
     * Runs over every tab on each change, so exactly one tab, the one at currentTab, gets the
     * selected style.
     */
    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == currentTab ? selectedTextSize : normalTextSize);
            tab.setTextColor(i == currentTab ? selectedColor : normalColor);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * A position with no tab is still stored and styled, but no scroll happens.
     */
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
        View tab = container.getChildAt(position);
        if (tab != null) {
            // Example: tab left 300, tab width 80 and view width 360 give 300 - 140 = 160 plus the
            // offset. The scroll view clamps the target to its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2 + scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
