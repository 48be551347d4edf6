/*
 * Builds source path strings for page statistics and writes statistics events to the log as one
 * line each.
 */
package com.valrizo.shoppingguide.util.stat;

import android.content.Context;

import com.valrizo.shoppingguide.util.common.LogUtil;

/**
 * 页面来源统计：拼出来源标记；上报是统计服务的替身，只写日志
 */
public class PageStatBuilder {

    /**
     * 来源标记：上级来源/本页；isRoot 时只有本页
     */
    public static String build(boolean isRoot, String fromStat, String page) {
        // A root page, or a missing or empty parent source, gives the page name alone; otherwise
        // build(false, "home", "detail") returns "home/detail".
        if (isRoot || fromStat == null || fromStat.isEmpty()) {
            return page;
        }
        return fromStat + "/" + page;
    }

    public static void trackEvent(Context context, String eventType, String eventName, String pageName,
                                  String sourcePage, String extra) {
        // The fields are joined with "|" as given, so a null argument shows up as the text "null".
        LogUtil.info("stat: " + eventType + "|" + eventName + "|" + pageName + "|" + sourcePage + "|" + extra);
    }
}
