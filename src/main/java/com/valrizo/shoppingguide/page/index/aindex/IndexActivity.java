package com.valrizo.shoppingguide.page.index.aindex;

import android.support.v7.app.AppCompatActivity;

/**
 * 首页（最小实现：只有首页精选下拉刷新调用的两个方法；应用启动的 issue 补全）
 */
public class IndexActivity extends AppCompatActivity {

    //    首页配置：顶部数据已由精选页刷新时重新加载，这里暂无更多
    public static void refreshIndexConfig() {
    }

    public static void refreshIndexData() {
    }
}
