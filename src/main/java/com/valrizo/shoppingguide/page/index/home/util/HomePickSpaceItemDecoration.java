/*
 * Sets item gaps for a two-column staggered grid, so the columns sit one space apart and each item
 * has one space below it. The parent must use a StaggeredGridLayoutManager, because the layout
 * params are cast to its type.
 */
package com.valrizo.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.valrizo.shoppingguide.util.common.DisplayUtil;

/**
 * 精选瀑布流的间距：两列之间与每项下方各 spaceDp
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = DisplayUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Span 0 is the left column; any other span index is treated as the right column.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        // Each column gives half the space toward the middle, so the gap is 2 × (space / 2). For
        // example, a space of 20 px puts 10 + 10 = 20 px between the columns.
        outRect.left = left ? 0 : space / 2;
        outRect.right = left ? space / 2 : 0;
        outRect.bottom = space;
    }
}
