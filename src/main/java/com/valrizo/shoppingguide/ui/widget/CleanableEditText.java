/*
 * Edit text that shows a clear icon at the right edge while it holds text, and empties the field
 * when that area is tapped. Text changes and construction both go through showClearButton, which
 * adds or removes the icon.
 */
package com.valrizo.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有文字时右侧显示清除按钮，点按清空
 */
public class CleanableEditText extends EditText {

    /**
     * Its bounds are fixed once in the constructor; onTouchEvent uses that width for the tap area.
     */
    private Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Example: a 28 px text size gives a 42 px square icon.
        int size = (int) (getTextSize() * 1.5f);
        clearDrawable.setBounds(0, 0, size, size);
        showClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        showClearButton();
    }

    /**
     * Replaces all compound drawables, so any left, top or bottom drawable set from XML is
     * cleared.
     */
    private void showClearButton() {
        // 父类构造时也会调用 onTextChanged，此时按钮尚未创建
        if (clearDrawable != null) {
            setCompoundDrawables(null, null, length() > 0 ? clearDrawable : null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: width 500, right padding 10 and icon 42 make any release at x >= 448 clear the
        // text; it needs text, so nothing happens while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            // Consumes the release, so the tap does not also move the cursor or open selection.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
