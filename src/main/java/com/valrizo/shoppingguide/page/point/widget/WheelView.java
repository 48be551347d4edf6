/*
 * NumberPicker that shows a list of strings, ranged 0 to size - 1 so the picker value is the item
 * position.
 */
package com.valrizo.shoppingguide.page.point.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 滚轮选择器：显示一组文字，滚动选中其中一项
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the picker's inner text field from taking focus, so values cannot be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setData(List<String> data) {
        // 先清掉旧的文字，否则范围变大时与旧文字个数不符
        setDisplayedValues(null);
        setMinValue(0);
        // data must not be empty: size 0 gives a maximum of -1, which NumberPicker rejects.
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public int getSelectedItemPosition() {
        return getValue();
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }
}
