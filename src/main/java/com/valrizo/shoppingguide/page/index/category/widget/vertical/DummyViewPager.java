/*
 * A plain ViewPager subclass with only the XML-inflation constructor; it adds no behaviour of its
 * own.
 */
package com.valrizo.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 分类内容页：每个一级分类一页，与左侧竖排 tab 对应
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
