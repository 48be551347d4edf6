/*
 * Converts dp to pixels and reads the system status bar and navigation bar sizes and the
 * navigation bar setting from framework resources. A missing resource gives 0 or false instead of
 * an error.
 */
package com.valrizo.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class DisplayUtil {

    /**
     * Uses the system display density and adds 0.5 before truncating to round. Example: 3 dp at
     * density 2.625 is 7.875, plus 0.5 is 8.375, giving 8.
     */
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }

    /**
     * Returns 0 when the platform has no such dimension.
     */
    public static int getStatusBarHeight() {
        return dimen("status_bar_height");
    }

    /**
     * 是否显示导航栏
     */
    public static boolean getDisplay() {
        // Reads the framework's own flag. An id of 0 means it is absent, so the result is false.
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /**
     * Passing false returns 0 without a lookup, so callers can pass getDisplay() straight in.
     */
    public static int getNavigationBarHeight(boolean shown) {
        return shown ? dimen("navigation_bar_height") : 0;
    }

    /**
     * Looks names up in the "android" package, so only framework dimensions are found, never app
     * resources.
     */
    private static int dimen(String name) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
