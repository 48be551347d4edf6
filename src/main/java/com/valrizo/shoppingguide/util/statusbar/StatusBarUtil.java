/*
 * Makes the status bar transparent and lays the window out underneath it. The title bar's top
 * padding is then set to the status bar height so its content stays below the bar.
 */
package com.valrizo.shoppingguide.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.valrizo.shoppingguide.util.common.DisplayUtil;

/**
 * 沉浸式状态栏：状态栏透明，标题栏让出状态栏高度
 */
public class StatusBarUtil {

    public static void setStatusBar(Activity activity, View titleBar, boolean darkText) {
        // Below Lollipop the method does nothing, and the title bar padding is left as it is as
        // well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // Dark status bar icons are asked for only from Marshmallow, the first level with
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; on Lollipop darkText has no effect.
        if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be on for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        // The top padding is replaced rather than added to, so calling this twice does not double
        // the offset; the other three sides keep their current values.
        titleBar.setPadding(titleBar.getPaddingLeft(), DisplayUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
