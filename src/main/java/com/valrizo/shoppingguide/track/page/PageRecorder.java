/*
 * Writes the given page id to the info log and does nothing else.
 */
package com.valrizo.shoppingguide.track.page;

import com.valrizo.shoppingguide.util.common.LogUtil;

/**
 * 当前页面记录：统计服务的替身，只写日志
 */
public class PageRecorder {

    public static void record(String pageId) {
        LogUtil.info("page record: " + pageId);
    }
}
