/*
 * Opens the search screen, passing the chosen hot keyword's name as an extra for the search box
 * and logging where the request came from.
 */
package com.valrizo.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;

import com.valrizo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.valrizo.shoppingguide.page.search.SearchActivity;
import com.valrizo.shoppingguide.util.common.LogUtil;

/**
 * 打开搜索页
 */
public class SearchIntentUtil {

    /**
     * @param from    来源（统计用）
     * @param stat    来源标记（统计用）
     * @param keyword 放进搜索框的热搜词，可为空词
     */
    public static void startSearch(Context context, String from, String stat, Goods_Search_Hot_New keyword) {
        // from and stat are only written to the log joined by an underscore; they do not go into
        // the intent.
        LogUtil.log("SearchIntentUtil--from-->" + from + "_" + stat);
        Intent intent = new Intent(context, SearchActivity.class);
        // SearchActivity reads the name under this key; the keyword object itself is not passed.
        intent.putExtra(SearchActivity.INTENT_KEYWORD, keyword.getName());
        context.startActivity(intent);
    }
}
