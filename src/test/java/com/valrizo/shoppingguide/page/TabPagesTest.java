/*
 * Drives the discount, half-fare and ranking activities under Robolectric against the test server
 * and checks tab titles, the goods on each page, refresh, the error-and-reload path and the float
 * button. Pages are looked up through their pager fragment tags, and list sizes are polled with
 * StandIn.waitFor because loading is asynchronous. StandIn.start and StandIn.stop wrap every test,
 * and start() has to run before any helper that reads activity.
 */
package com.valrizo.shoppingguide.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.discount.DiscountActivity;
import com.valrizo.shoppingguide.page.halffare.HalfFareNewActivity;
import com.valrizo.shoppingguide.page.rank.SnapUpNewActivity;
import com.valrizo.shoppingguide.testutil.StandIn;
import com.valrizo.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The discount, half-fare and ranking pages: tabs (or rounds) over a pager of goods lists.
 */
@RunWith(RobolectricTestRunner.class)
public class TabPagesTest {

    /**
     * Both fields are set by start(); the helpers read activity and the destroy checks use
     * controller.
     */
    private ActivityController<? extends FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private void start(Class<? extends FragmentActivity> type) {
        // The "intent_title" extra is what the title checks expect to read back as "Page".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("intent_title", "Page");
        controller = Robolectric.buildActivity(type, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String tabs(int tabLayoutId) {
        // The tab layout's first child holds one TextView per tab, so getChildAt(i) lines up with
        // tab position i; a tab that is not a TextView would throw ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(tabLayoutId)).getChildAt(0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // A comma goes before every title except the first, which gives strings such as "Top
            // picks,Big coupons,Clearance".
            titles.append(i > 0 ? "," : "").append(((TextView) tabs.getChildAt(i)).getText());
        }
        return titles.toString();
    }

    private void clickTab(int tabLayoutId, int position) {
        ((ViewGroup) ((ViewGroup) activity.findViewById(tabLayoutId)).getChildAt(0)).getChildAt(position).performClick();
    }

    /** The goods list of the page at position, null while the page has no view. */
    private RecyclerView list(int position) {
        // "android:switcher:<viewpager id>:<position>" is the tag FragmentPagerAdapter gives its
        // pages, so only pages that adapter has added are found.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    private int count(int position) {
        RecyclerView list = list(position);
        // Missing pages, views or adapters count as 0 instead of throwing, so waitFor can poll
        // before a page exists.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private String first(int position) {
        // Unlike count, this throws if the page or adapter is missing, so it is called only after
        // count has reached the expected size.
        return ((GoodsListAdapter) list(position).getAdapter()).getItem(0).getTitle();
    }

    /** Pull-to-refresh on the page reloads its first page and stops the spinner. */
    private void refresh(int position, int expected) throws Exception {
        // The list's direct parent is taken to be the SwipeToLoadLayout; any other parent makes
        // this cast fail.
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) list(position).getParent();
        swipe.setRefreshing(true);
        // The helper waits until the spinner stops and then checks the size, so a reload that
        // replaces the data instead of appending to it keeps the count at the expected value.
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertEquals(expected, count(position));
    }

    @Test
    public void discountTabsShowTheirGoodsAndRefresh() throws Exception {
        start(DiscountActivity.class);
        // The first tab loads by itself when the page starts, so the test waits for its 10 goods
        // before checking the titles.
        StandIn.waitFor(() -> count(0) == 10);
        assertEquals("Page", text(R.id.tv_title));
        assertEquals("Top picks,Big coupons,Clearance", tabs(R.id.custom_smart_text_tab));
        assertEquals("Floral Dress", first(0));

        // Clicking tab 1 brings its page into view, and the wait covers creating that page and
        // loading it.
        clickTab(R.id.custom_smart_text_tab, 1);
        StandIn.waitFor(() -> count(1) == 10);
        assertEquals("Oxford Shirt", first(1));
        refresh(1, 10);
    }

    @Test
    public void failedTabsShowErrorAndReloadRetries() throws Exception {
        // Going offline before start() makes the very first load fail, which is what brings up the
        // error view.
        StandIn.goOffline();
        start(DiscountActivity.class);
        View error = activity.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        StandIn.goOnline();
        // The reload is clicked only after going back online, so the retry succeeds and the error
        // view is hidden again.
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> count(0) == 10);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void sharedFloatButtonFollowsTheShownTab() throws Exception {
        start(DiscountActivity.class);
        StandIn.waitFor(() -> count(0) == 10);
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        // Scrolling 3000 px down the first list is what makes the shared float button appear.
        list(0).scrollBy(0, 3000);
        StandIn.waitFor(() -> floatBtn.getVisibility() == View.VISIBLE);

        clickTab(R.id.custom_smart_text_tab, 1);
        StandIn.waitFor(() -> count(1) == 10);
        // Tab 1's list has not been scrolled, so the one float button shared by all tabs is hidden
        // for it.
        assertEquals(View.GONE, floatBtn.getVisibility());

        clickTab(R.id.custom_smart_text_tab, 0);
        // Back on tab 0 the button shows again with no wait, since that list is still scrolled
        // down.
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        activity.findViewById(R.id.linear_float_btn_to_top).performClick();
        // The back-to-top click scrolls list 0 until its first visible item is position 0.
        StandIn.waitFor(() -> ((LinearLayoutManager) list(0).getLayoutManager()).findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void halfFareOpensOnCurrentRoundAndShowsEachRound() throws Exception {
        start(HalfFareNewActivity.class);
        // The wait is on page 1, not 0, because the half-fare page opens on the round at position
        // 1.
        StandIn.waitFor(() -> count(1) == 4);
        assertEquals("09:00,13:00,17:00,21:00", tabs(R.id.custom_smart_text_tab));
        assertEquals("Cargo Pants", first(1));
        assertEquals("On now", text(R.id.tv_half_fare_title));
        assertEquals("Ends at 17:00", text(R.id.tv_half_fare_footer));

        // Round 0 has already ended, so its title and footer read "Ended" and "See next round".
        clickTab(R.id.custom_smart_text_tab, 0);
        StandIn.waitFor(() -> count(0) == 4);
        assertEquals("Linen Dress", first(0));
        assertEquals("Ended", text(R.id.tv_half_fare_title));
        assertEquals("See next round", text(R.id.tv_half_fare_footer));
        refresh(0, 4);

        // Once destroyed, the page's views shared with its lists are let go.
        controller.pause().stop().destroy();
        // After destroy, the activity's static getters return null.
        assertNull(HalfFareNewActivity.getRelativeLayout());
        assertNull(HalfFareNewActivity.getTitleText());
    }

    @Test
    public void rankingsListGoodsBySalesRefreshAndGoBack() throws Exception {
        start(SnapUpNewActivity.class);
        StandIn.waitFor(() -> count(0) == 10);
        // Tab titles come from the server data and the first page loads on start.
        assertEquals("Hot,Daily,Weekly", tabs(R.id.custom_smart_text_tab));
        assertEquals("Denim Skirt", first(0));
        assertEquals("Hot best sellers", text(R.id.tv_snap_up_status));

        clickTab(R.id.custom_smart_text_tab, 2);
        StandIn.waitFor(() -> count(2) == 10);
        assertEquals("Pillow Pair", first(2));
        assertEquals("Weekly best sellers", text(R.id.tv_snap_up_status));
        refresh(2, 10);

        // The page title shown in tv_goods_list_title is the intent_title extra passed in by
        // start().
        assertEquals("Page", text(R.id.tv_goods_list_title));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // These static getters also return null once the ranking activity is destroyed.
        assertNull(SnapUpNewActivity.getHeaderLayout());
        assertNull(SnapUpNewActivity.getStatusTextView());
    }
}
