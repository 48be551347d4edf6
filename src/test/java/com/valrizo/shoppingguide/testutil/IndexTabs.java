package com.valrizo.shoppingguide.testutil;

import android.support.v4.app.Fragment;

import com.valrizo.shoppingguide.page.index.aindex.IndexActivity;

import org.robolectric.Robolectric;

/**
 * Starts the app's index page and shows one of its tabs, as a user tapping the bottom bar.
 */
public final class IndexTabs {

    private IndexTabs() {
    }

    /** Clicks the bottom-bar item tabId on a new IndexActivity and returns the tab of that type. */
    public static <T extends Fragment> T show(int tabId, Class<T> type) {
        return show(Robolectric.buildActivity(IndexActivity.class).setup().get(), tabId, type);
    }

    public static <T extends Fragment> T show(IndexActivity activity, int tabId, Class<T> type) {
        activity.findViewById(tabId).performClick();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return type.cast(tab);
            }
        }
        return null;
    }
}
