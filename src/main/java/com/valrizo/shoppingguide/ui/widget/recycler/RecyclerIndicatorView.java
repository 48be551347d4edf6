/*
 * Horizontal strip of rush rounds, each showing a time and a status, kept in step with a
 * ViewPager. A selected page highlights and scrolls to its item, and tapping an item switches the
 * pager to that page. The rounds list and currentTab are shared by the listener callbacks and the
 * inner adapter, and setViewPager must be called before taps work because clicks use viewPager.
 */
package com.valrizo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrizo.shoppingguide.model.RushBuyRoundBean;
import com.valrizo.shoppingguide.util.common.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向场次指示器：每个场次显示时间和状态，与 ViewPager 双向联动
 */
public class RecyclerIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {

    /**
     * ARGB colors: selected items get this background with white text, others a white background
     * with dark time and lighter status text.
     */
    private final int selectedColor = 0xFFFF4E3A;
    private final int textColor = 0xFF333333;
    private final int textLightColor = 0xFF888888;
    private final int whiteColor = 0xFFFFFFFF;

    /**
     * Set in setViewPager; item clicks use it.
     */
    private ViewPager viewPager;
    /**
     * Starts empty so the adapter shows nothing before setViewPager. It is replaced by the
     * caller's list rather than copied.
     */
    private List<RushBuyRoundBean> rounds = new ArrayList<>();
    /**
     * Index of the highlighted round, shared with the adapter's bind step.
     */
    private int currentTab;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new IndicatorAdapter());
    }

    /**
     * 场次与 ViewPager 的页一一对应
     */
    public void setViewPager(ViewPager pager, List<RushBuyRoundBean> rounds) {
        viewPager = pager;
        // Removing first keeps repeated setViewPager calls from registering this listener twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // The list must hold one round per pager page in the same order, since positions are used
        // for both.
        this.rounds = rounds;
        // Reads the pager's current page, so it should be set before this call for the right round
        // to be highlighted.
        currentTab = pager.getCurrentItem();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Rebinds every item to move the highlight, then scrolls the strip so the selected round is in
     * view.
     */
    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        getAdapter().notifyDataSetChanged();
        smoothScrollToPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Builds each item in code: a vertical layout whose child 0 is the time and child 1 the
     * status; onBindViewHolder reads the children by these indexes.
     */
    private class IndicatorAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LinearLayout tab = new LinearLayout(parent.getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // Each round is a fixed 72 dp wide and fills the strip's height.
            tab.setLayoutParams(new LayoutParams(DisplayUtil.dp2px(72), LayoutParams.MATCH_PARENT));
            TextView time = new TextView(parent.getContext());
            time.setGravity(Gravity.CENTER);
            time.setTextSize(16);
            time.setTypeface(Typeface.DEFAULT_BOLD);
            tab.addView(time);
            TextView status = new TextView(parent.getContext());
            status.setGravity(Gravity.CENTER);
            status.setTextSize(11);
            tab.addView(status);
            // ViewHolder is abstract, so an empty anonymous subclass is created.
            return new ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Colors and click listener are reset on every bind, because recycled views keep state
            // from their previous position.
            RushBuyRoundBean round = rounds.get(position);
            boolean selected = position == currentTab;
            LinearLayout tab = (LinearLayout) holder.itemView;
            tab.setSelected(selected);
            tab.setBackgroundColor(selected ? selectedColor : whiteColor);
            TextView time = (TextView) tab.getChildAt(0);
            time.setText(round.getRound_show());
            time.setTextColor(selected ? whiteColor : textColor);
            TextView status = (TextView) tab.getChildAt(1);
            status.setText(round.getTitle());
            status.setTextColor(selected ? whiteColor : textLightColor);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Jumps without animation; the pager then calls onPageSelected, which moves
                    // the highlight.
                    viewPager.setCurrentItem(position, false);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rounds.size();
        }
    }
}
