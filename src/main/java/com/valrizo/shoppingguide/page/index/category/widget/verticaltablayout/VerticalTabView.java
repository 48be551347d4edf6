/*
 * A single vertical tab inflated from a layout: a title, plus an icon view that the constructor
 * flag shows or hides. The checked field drives both the background and the title colour, and
 * isChecked and toggle go through that same field.
 */
package com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;

/**
 * 竖排 tab 的一项：标题，有图标时标题前显示图标（占位图）；选中时白底主题色字
 */
public class VerticalTabView extends VerticalTabItemView {

    private TextView tvTitle;
    private boolean checked;

    public VerticalTabView(Context context, String title, boolean hasIcon) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_vertical_tab, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_vertical_tab_title);
        tvTitle.setText(title);
        findViewById(R.id.img_vertical_tab_icon).setVisibility(hasIcon ? VISIBLE : GONE);
        // Called once while the tab is built, so every new tab starts with the unchecked colours.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setBackgroundResource(checked ? R.color.color_white : R.color.color_background);
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
