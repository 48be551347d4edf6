/*
 * Searches goods by keyword. initView fills the box with the keyword from the intent and prepares
 * a GoodsListHelper for goods/list without a keyword filter. Nothing loads until the search button
 * is pressed; a non-blank keyword is then set as the filter and the list loads with code 0.
 */
package com.valrizo.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.ui.activity.base.BaseActivity;
import com.valrizo.shoppingguide.ui.list.GoodsListHelper;

/**
 * 搜索：搜索框中为带来的词，搜索列出标题含该词的商品
 */
public class SearchActivity extends BaseActivity {

    public static final String INTENT_KEYWORD = "intent_keyword";

    private EditText edtSearch;
    private GoodsListHelper listHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.search));
        edtSearch = (EditText) findViewById(R.id.edt_search);
        // The inherited intent field is set in onCreate before initView; a missing extra leaves
        // the box empty.
        edtSearch.setText(intent.getStringExtra(INTENT_KEYWORD));
        listHelper = new GoodsListHelper((RecyclerView) findViewById(R.id.swipe_target), "goods/list")
                .setStatusViews(findViewById(R.id.linear_loading), findViewById(R.id.linear_net_error_reload),
                        findViewById(R.id.btn_net_error_reload), findViewById(R.id.relative_empty_base));
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                String keyword = edtSearch.getText().toString().trim();
                if (keyword.isEmpty()) {
                    // A blank or all-space keyword only marks the box with an error and loads
                    // nothing.
                    edtSearch.setError(getString(R.string.search_keyword_empty));
                } else {
                    listHelper.setFilter("keyword", keyword).loadData(0);
                }
                break;
        }
    }
}
