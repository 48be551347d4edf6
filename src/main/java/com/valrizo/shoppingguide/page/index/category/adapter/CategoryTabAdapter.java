/*
 * Supplies VerticalTabLayout with one tab per first-level category, in list order. getCount and
 * getTab read the same list, so the tab at position i is category i.
 */
package com.valrizo.shoppingguide.page.index.category.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.valrizo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabView;

import java.util.List;

/**
 * 一级分类 tab：每个一级分类一个，有图片时带图标
 */
public class CategoryTabAdapter implements VerticalTabLayout.TabAdapter {

    private Context context;
    private List<CategoryLevel1> categoryList;

    public CategoryTabAdapter(Context context, List<CategoryLevel1> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public VerticalTabItemView getTab(int position) {
        CategoryLevel1 category = categoryList.get(position);
        // The icon flag is true only when the category's image string is non-null and non-empty;
        // the image itself is not passed to the tab.
        return new VerticalTabView(context, category.getName(), !TextUtils.isEmpty(category.getImage()));
    }
}
