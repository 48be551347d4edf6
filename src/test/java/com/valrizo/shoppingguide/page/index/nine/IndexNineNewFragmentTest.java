/*
 * Robolectric tests for the nine tab of IndexActivity, covering its navigation row, its pager of
 * goods lists, push intents that name a tab, pull-to-refresh against the app bar, and load errors.
 * start() sets up the activity and shows the tab. shownList() finds the list of the child page
 * whose user hint is visible. count() treats a missing list or adapter as 0, so waits can begin
 * before pages exist. The static swipeToLoadLayout and appBarLayout fields are driven directly and
 * are expected null once the activity is destroyed.
 */
package com.valrizo.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.valrizo.shoppingguide.page.index.aindex.IndexActivity;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    private ActivityController<IndexActivity> controller;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private IndexNineNewFragment start() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        host = controller.get();
        IndexNineNewFragment fragment = IndexTabs.show(controller.get(), R.id.tv_index_tab_nine, IndexNineNewFragment.class);
        return fragment;
    }

    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The goods list of the tab shown. */
    private static RecyclerView shownList(IndexNineNewFragment fragment) {
        // Returns the first visible page in child fragment order, or null before any such page has
        // a view.
        for (Fragment page : fragment.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return page.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    private static String firstTitle(RecyclerView list) {
        // Reads the first laid-out row rather than the adapter, so that row must already be
        // attached to the list.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void showsNavigationTabsAndGoods() throws Exception {
        final IndexNineNewFragment fragment = start();
        final RecyclerView nav = fragment.getRecyclerView();
        // Five navigation items and ten goods on the shown page are awaited together; the pager
        // itself holds four pages.
        StandIn.waitFor(() -> count(nav) == 5 && count(shownList(fragment)) == 10);
        assertEquals(4, fragment.getViewPager().getAdapter().getCount());
        assertEquals("Floral Dress", firstTitle(shownList(fragment)));

        // 推送打开 Tab 13：第三页，只有该 Tab 的商品
        fragment.onNewIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(1, "http://m.example/nine?tab=13")));
        assertEquals(2, fragment.getViewPager().getCurrentItem());
        // The page reached by the push must load too, its first title being Oxford Shirt.
        StandIn.waitFor(() -> count(shownList(fragment)) == 10 && firstTitle(shownList(fragment)).equals("Oxford Shirt"));

        // The second navigation item opens the list activity, passing its title Men and tag 2 as
        // extras.
        nav.getChildAt(1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(NineGatherSnapGoodsListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Men", opened.getStringExtra("intent_title"));
        assertEquals("2", opened.getStringExtra("intent_tag"));

        // Once the index page is destroyed, the tab's views shared with its lists are let go.
        controller.pause().stop().destroy();
        assertNull(IndexNineNewFragment.swipeToLoadLayout);
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
    }

    @Test
    public void pullRefreshesOnlyWhileAppBarOpen() throws Exception {
        final IndexNineNewFragment fragment = start();
        StandIn.waitFor(() -> count(shownList(fragment)) == 10);
        // The same down-then-move pair, 300 pixels downward, is fed to the swipe layout in both
        // app bar states.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
        MotionEvent pull = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 400, 0);

        fragment.getAppBarLayout().setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        // With the app bar collapsed the swipe layout must not intercept the pull, leaving the
        // scroll to the list.
        IndexNineNewFragment.swipeToLoadLayout.onInterceptTouchEvent(down);
        assertFalse(IndexNineNewFragment.swipeToLoadLayout.onInterceptTouchEvent(pull));

        // Expanded, the very same pull is intercepted and so can start a refresh.
        fragment.getAppBarLayout().setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        IndexNineNewFragment.swipeToLoadLayout.onInterceptTouchEvent(down);
        assertTrue(IndexNineNewFragment.swipeToLoadLayout.onInterceptTouchEvent(pull));

        // A refresh must end with a different list view for the shown page, and it must again hold
        // 10 goods.
        final RecyclerView before = shownList(fragment);
        fragment.getSwipeToLoadLayout().setRefreshing(true);
        StandIn.waitFor(() -> !fragment.getSwipeToLoadLayout().isRefreshing()
                && shownList(fragment) != before && count(shownList(fragment)) == 10);
    }

    @Test
    public void failedLoadShowsErrorThenReloadsAndLinksToSettings() throws Exception {
        StandIn.goOffline();
        final IndexNineNewFragment fragment = start();
        final View error = fragment.getStatusLayout();
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The error layout's settings link starts the wireless settings action.
        fragment.getView().findViewById(R.id.tv_net_error_go_net_setting).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());

        StandIn.goOnline();
        // The retry button, used once online, loads 10 goods and hides the error layout.
        fragment.getRetryButton().performClick();
        StandIn.waitFor(() -> count(shownList(fragment)) == 10);
        assertEquals(View.GONE, error.getVisibility());
    }
}
