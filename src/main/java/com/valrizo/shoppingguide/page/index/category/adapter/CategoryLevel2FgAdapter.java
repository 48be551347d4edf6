/*
 * Builds pages of second-level category names, one page per first-level category, for a ViewPager.
 * getItem copies the names of the category's children into a Bundle under the key "names". The
 * nested Level2Fragment reads that list back in onCreateView and builds a scrolling column of text
 * rows from it. setCategoryList swaps the backing list and calls notifyDataSetChanged so the pager
 * counts its pages again.
 */
package com.valrizo.shoppingguide.page.index.category.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.valrizo.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.valrizo.shoppingguide.util.common.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类内容页：每个一级分类一页，列出它的二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    /**
     * Backing list that getCount and getItem index into directly, so it must be non-null whenever
     * the pager asks for its count.
     */
    private List<CategoryLevel1> categoryList;

    /**
     * viewPager、pageName 本页不用
     */
    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> categoryList, ViewPager viewPager, String pageName) {
        super(fm);
        this.categoryList = categoryList;
    }

    public void setCategoryList(List<CategoryLevel1> categoryList) {
        this.categoryList = categoryList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categoryList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // 没有二级分类时为空页
        ArrayList<String> names = new ArrayList<>();
        List<CategoryLevel2> children = categoryList.get(position).getChildren();
        // The null check sits in the loop condition, so null children and an empty list both leave
        // names empty without failing.
        for (int i = 0; children != null && i < children.size(); i++) {
            names.add(children.get(i).getName());
        }
        // The names travel as fragment arguments rather than as a field, so they stay with the
        // fragment when FragmentStatePagerAdapter destroys and restores it.
        Bundle args = new Bundle();
        args.putStringArrayList("names", names);
        Fragment fragment = new Level2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 一页：二级分类名称列表
     */
    public static class Level2Fragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ScrollView scrollView = new ScrollView(getContext());
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            // 12 dp converted to pixels, used as the same padding on all four sides of every row.
            int padding = DisplayUtil.dp2px(12.0);
            // Reads the list that getItem stored under the same "names" key and adds one TextView
            // per name, in list order.
            for (String name : getArguments().getStringArrayList("names")) {
                TextView tvName = new TextView(getContext());
                tvName.setText(name);
                tvName.setTextColor(getResources().getColor(R.color.color_text));
                tvName.setPadding(padding, padding, padding, padding);
                list.addView(tvName);
            }
            // The ScrollView holds the single vertical LinearLayout, so a list taller than the
            // page can scroll.
            scrollView.addView(list);
            return scrollView;
        }
    }
}
