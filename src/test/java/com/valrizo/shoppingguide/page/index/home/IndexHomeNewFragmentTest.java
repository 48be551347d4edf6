/*
 * Robolectric tests for the home tab of IndexActivity, covering the search keyword, category tabs
 * and popup, page goods lists and sort bar, sign-in and message entries, floating ad, push intents
 * and load errors. start() sets up the activity and shows the tab. It then waits until the pager
 * has an adapter or the error layout is visible, so online and offline tests both begin from a
 * settled state. page() finds a page's child fragment by the tag form "android:switcher:<pager
 * id>:<position>", the form FragmentPagerAdapter uses. click() performs a click and returns the
 * class name of the activity it starts.
 */
package com.valrizo.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.valrizo.shoppingguide.page.index.aindex.IndexActivity;
import com.valrizo.shoppingguide.page.personal.login.UserLoginActivity;
import com.valrizo.shoppingguide.page.personal.msg.MessageActivity;
import com.valrizo.shoppingguide.page.point.SignInActivity;
import com.valrizo.shoppingguide.page.search.SearchActivity;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;
import com.valrizo.shoppingguide.ui.adapter.GoodsListAdapter;
import com.valrizo.shoppingguide.ui.widget.HackyViewPager;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity host;
    private IndexHomeNewFragment home;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private HackyViewPager start() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        host = controller.get();
        home = IndexTabs.show(host, R.id.tv_index_tab_home, IndexHomeNewFragment.class);
        final HackyViewPager pager = view(R.id.viewpager);
        StandIn.waitFor(() -> pager.getAdapter() != null
                || view(R.id.linear_net_error_reload).getVisibility() == View.VISIBLE);
        return pager;
    }

    private <T extends View> T view(int id) {
        return home.getView().findViewById(id);
    }

    /**
     * The page fragment and its view must already exist, otherwise this throws
     * NullPointerException rather than returning null.
     */
    private View page(int position, int id) {
        return home.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView().findViewById(id);
    }

    private GoodsListAdapter goods(int position) {
        return (GoodsListAdapter) ((RecyclerView) page(position, R.id.swipe_target)).getAdapter();
    }

    /**
     * Takes the next started activity, so a click that starts nothing makes this throw instead of
     * returning.
     */
    private String click(int id) {
        view(id).performClick();
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headerTabsAndPagesFillFromStandInAndSortReordersGrid() throws Exception {
        HackyViewPager pager = start();
        final TextView keyword = view(R.id.tv_index_home_search_recommend);
        StandIn.waitFor(() -> "Green Tea".equals(keyword.getText().toString()));
        // The custom tab strip's first child holds the tab views; six are expected, the second
        // reading Women.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.index_home_custom_tab)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        assertEquals("Women", ((TextView) tabs.getChildAt(1)).getText().toString());
        StandIn.waitFor(() -> goods(0) != null && goods(0).getItemCount() == 10);

        // Selecting page 1 loads its own list of 8, led by Floral Dress; clicking the second sort
        // option reorders it so Knit Top comes first.
        pager.setCurrentItem(1);
        StandIn.waitFor(() -> goods(1) != null && goods(1).getItemCount() == 8);
        assertEquals("Floral Dress", goods(1).getItem(0).getTitle());
        ((ViewGroup) page(1, R.id.order_view_today_category)).getChildAt(1).performClick();
        StandIn.waitFor(() -> "Knit Top".equals(goods(1).getItem(0).getTitle()));
    }

    @Test
    public void popupGridSelectsPage() throws Exception {
        HackyViewPager pager = start();
        View pop = view(R.id.index_home_category_pop_base);
        view(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        GridView grid = view(R.id.index_home_grid_pop_category);
        assertEquals(6, grid.getAdapter().getCount());
        // Clicking grid item 3 should move the pager to page 3 and close the popup; the main
        // looper is idled one second so posted work runs before checking.
        grid.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, pop.getVisibility());
    }

    @Test
    public void headerOpensLoginWhenLoggedOutAndItsPagesWhenLoggedIn() throws Exception {
        start();
        // While logged out, both the sign-in block and the message entry lead to the login page.
        assertEquals(UserLoginActivity.class.getName(), click(R.id.relative_index_home_sign_base));
        assertEquals(UserLoginActivity.class.getName(), click(R.id.linear_index_home_msg_base));
        final TextView keyword = view(R.id.tv_index_home_search_recommend);
        StandIn.waitFor(() -> "Green Tea".equals(keyword.getText().toString()));
        view(R.id.linear_index_home_search_base).performClick();
        Intent search = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The intent started from the search bar is replayed into a real SearchActivity, which
        // must put the header keyword into its box.
        SearchActivity searchPage = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        EditText box = searchPage.findViewById(R.id.edt_search);
        assertEquals("Green Tea", box.getText().toString());
        searchPage.findViewById(R.id.btn_search).performClick();
        final RecyclerView found = searchPage.findViewById(R.id.swipe_target);
        StandIn.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        // A blank query sets an error on the box instead of searching.
        box.setText(" ");
        searchPage.findViewById(R.id.btn_search).performClick();
        assertNotNull(box.getError());

        // After logging in, refreshing page 0 is expected to show the message dot; sign-in and
        // messages then open their own pages.
        LoginUtil.login(host, "demo");
        ((SwipeToLoadLayout) page(0, R.id.swipeToLoadLayout)).setRefreshing(true);
        final View dot = view(R.id.v_index_home_msg_point);
        StandIn.waitFor(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(SignInActivity.class.getName(), click(R.id.relative_index_home_sign_base));
        assertEquals(MessageActivity.class.getName(), click(R.id.linear_index_home_msg_base));

        // SignInActivity and MessageActivity are built directly: signing in changes the state text
        // and disables the button, and two messages are listed.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        final TextView state = signIn.findViewById(R.id.tv_sign_state);
        StandIn.waitFor(() -> "Not signed in today".equals(state.getText().toString()));
        signIn.findViewById(R.id.btn_sign_in).performClick();
        StandIn.waitFor(() -> "Signed in today".equals(state.getText().toString()));
        assertFalse(signIn.findViewById(R.id.btn_sign_in).isEnabled());

        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final ListView list = messages.findViewById(R.id.list_message);
        StandIn.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());

        // Switching tabs away and back refreshes the header: the signed-in block shows and the dot
        // is expected gone after the message page was opened.
        host.findViewById(R.id.tv_index_tab_collect).performClick();
        host.findViewById(R.id.tv_index_tab_home).performClick();
        final View signed = view(R.id.linear_index_home_sign_base);
        StandIn.waitFor(() -> signed.getVisibility() == View.VISIBLE && dot.getVisibility() == View.GONE);
    }

    @Test
    public void floatAdShowsWithTheTabUntilClosed() throws Exception {
        start();
        View ad = view(R.id.drag_float_view_index_ad);
        assertTrue(ad.isShown());
        // Closing the floating ad is the step the rest of this test depends on.
        view(R.id.linear_float_close).performClick();
        // Closing the category popup and coming back to the tab both show the ad: a closed one stays away.
        view(R.id.linear_index_home_category_pick_open).performClick();
        view(R.id.linear_index_home_category_pick_open).performClick();
        assertFalse(ad.isShown());
        host.findViewById(R.id.tv_index_tab_collect).performClick();
        host.findViewById(R.id.tv_index_tab_home).performClick();
        assertFalse(ad.isShown());

        // Once the index page is destroyed, the tab's views shared with its pages are let go.
        controller.pause().stop().destroy();
        // These are static, so they would outlive the fragment unless cleared when it is
        // destroyed; all three must be null afterwards.
        assertNull(IndexHomeNewFragment.getDragFloatAdBase());
        assertNull(IndexHomeNewFragment.getFloatButton());
        assertNull(IndexHomeNewFragment.viewPager);
    }

    @Test
    public void pushIntentsOpenTheUrlOrHandItToThePickPage() throws Exception {
        HackyViewPager pager = start();
        // A push intent whose bean has type 6 opens the bean's url, which becomes the started
        // activity's data.
        Intent push = new Intent().putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "http://example.com/a"));
        controller.newIntent(push);
        assertEquals("http://example.com/a", shadowOf(host).getNextStartedActivity().getDataString());

        pager.setCurrentItem(2);
        // With type 13 and the pager on page 2, the pager is sent back to page 0 and the url is
        // still opened.
        controller.newIntent(push.putExtra("intentBean", new IntentDataBean(13, "http://example.com/b")));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("http://example.com/b", shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedTabsShowErrorAndReloadRetries() throws Exception {
        // Starting offline leaves the error layout visible; back online, reload must fill a pager
        // of 6 pages and hide the error.
        StandIn.goOffline();
        start();
        View error = view(R.id.linear_net_error_reload);
        assertEquals(View.VISIBLE, error.getVisibility());

        StandIn.goOnline();
        view(R.id.btn_net_error_reload).performClick();
        final HackyViewPager pager = view(R.id.viewpager);
        StandIn.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6);
        assertEquals(View.GONE, error.getVisibility());
    }
}
