package com.valrizo.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.testutil.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyOrderListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The list of the page on screen, or null. */
    private static OrderListView shown(MyOrderListActivity activity) {
        // ViewPager keeps neighbouring pages attached with views, so the visible-hint check is
        // what singles out the page actually on screen.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (OrderListView) f;
            }
        }
        return null;
    }

    private static int count(MyOrderListActivity activity) {
        OrderListView list = shown(activity);
        // Gives -1 while no page is shown or its adapter is not yet set, so polling conditions
        // such as count == 7 stay false instead of throwing before the load finishes.
        return list == null || list.getRecyclerView().getAdapter() == null ? -1 : list.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void tabsShowTheirOrdersAndSavedOnesShowAgainWithStandInDown() throws Exception {
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        StandIn.waitFor(() -> count(activity) == 7);
        ((ViewPager) activity.findViewById(R.id.pager_order_list)).setCurrentItem(3);
        StandIn.waitFor(() -> count(activity) == 2);
        assertEquals("Invalid", shown(activity).getTabName());
        assertTrue(shown(activity) instanceof MyOrderListFragment);

        // Only the base-URL property changes, so a new activity is built to make its first load
        // meet the unreachable port.
        StandIn.goOffline();
        MyOrderListActivity offline = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        // The same counts as online (7, then 2 below) show the saved lists come from the earlier
        // online load.
        StandIn.waitFor(() -> count(offline) == 7);
        assertTrue(shown(offline) instanceof MyOrderListLocalFragment);
        assertEquals("My orders (saved)", ((TextView) offline.findViewById(R.id.tv_goods_list_title)).getText().toString());
        ((ViewPager) offline.findViewById(R.id.pager_order_list)).setCurrentItem(3);
        StandIn.waitFor(() -> count(offline) == 2);
    }

    @Test
    public void nothingSavedAndStandInDownShowsErrorAndReloadRetries() throws Exception {
        StandIn.goOffline();
        MyOrderListActivity activity = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        View error = activity.findViewById(R.id.linear_net_error_reload);
        // No list can load with nothing saved and no server, so the error view must appear.
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        StandIn.goOnline();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> count(activity) == 7);
        // A successful retry must hide the error view again.
        assertEquals(View.GONE, error.getVisibility());
    }
}
