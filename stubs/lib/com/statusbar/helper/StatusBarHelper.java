// Stand-in for the status-bar helper library (no registry serves it): lets the page draw under the status bar.
package com.statusbar.helper;

import android.app.Activity;
import android.view.View;

public class StatusBarHelper {

    public static void init(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
