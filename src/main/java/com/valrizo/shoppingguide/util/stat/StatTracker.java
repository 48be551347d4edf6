/*
 * Writes page and event statistics to the log, one line per call, and reports nothing else.
 */
package com.valrizo.shoppingguide.util.stat;

import android.content.Context;

import com.valrizo.shoppingguide.util.common.LogUtil;

/**
 * 页面统计：统计服务的替身，只写日志
 */
public class StatTracker {

    public static void trackPage(Context context, String pageName) {
        LogUtil.info("stat page: " + pageName);
    }

    public static void trackEvent(Context context, String index, String type, String name, String id) {
        // The fields are joined with "|" in argument order, so a null argument shows up as "null".
        LogUtil.info("stat event: " + index + "|" + type + "|" + name + "|" + id);
    }
}
