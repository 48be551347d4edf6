/*
 * Adds spacing around RecyclerView items, worked out from each item's adapter position. Type
 * TYPE_GRID_TWO splits the gap between the two columns and puts space below each item; any other
 * type puts space above every item but the first.
 */
package com.valrizo.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrizo.shoppingguide.util.common.DisplayUtil;

/**
 * 列表间距；type 为列表类型（10014-10026），10024 为两列网格，其余为单列列表
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID_TWO = 10024;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        this.type = type;
        // The gap is converted from dp to pixels once, in the constructor, so every call to
        // getItemOffsets reuses the same pixel value.
        this.space = DisplayUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID_TWO) {
            // With space = 10 px, position 0 gets right 5 and position 1 gets left 5, so the
            // columns sit 10 px apart and the outer edges get none.
            outRect.left = position % 2 == 0 ? 0 : space / 2;
            outRect.right = position % 2 == 0 ? space / 2 : 0;
            outRect.bottom = space;
        } else {
            // The first item gets no top offset, so the list starts flush and each later item sits
            // space pixels below the one before.
            outRect.top = position == 0 ? 0 : space;
        }
    }
}
