/*
 * Checks that DdqActivity's round indicator and pager stay in step, and that the float button
 * follows the list being shown. It also covers the error view and the reload button after a failed
 * load. The two public static helpers find the shown page by its user-visible hint and count its
 * goods, so other tests can reuse them.
 */
package com.valrizo.shoppingguide.page.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.testutil.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The list of the page the pager shows to the user. */
    public static RecyclerView shownList(FragmentManager fm) {
        // Returns the first fragment that is visible to the user and has a view, in the order the
        // FragmentManager lists them; returns null if there is none.
        for (Fragment f : fm.getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView().findViewById(R.id.swipe_target);
            }
        }
        return null;
    }

    public static int shownGoods(FragmentManager fm) {
        RecyclerView list = shownList(fm);
        // Returns 0 when no page is shown or its list has no adapter yet, so waitFor can poll from
        // the start.
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void roundsWithCurrentFirstTabsAndPagerInStep() throws Exception {
        ActivityController<DdqActivity> controller = Robolectric.buildActivity(DdqActivity.class).setup();
        DdqActivity activity = controller.get();
        final RecyclerView indicator = activity.findViewById(R.id.recycler_indicator);
        final ViewPager pager = activity.findViewById(R.id.viewpager);
        final FragmentManager fm = activity.getSupportFragmentManager();
        // Five indicator items means the rounds have loaded; the test data puts the current round,
        // 12:00, at position 2.
        StandIn.waitFor(() -> indicator.getChildCount() == 5);
        // The pager opens on that round, and its indicator item is the one selected.
        assertEquals(2, pager.getCurrentItem());
        ViewGroup current = (ViewGroup) indicator.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(current.isSelected());
        assertEquals("12:00", ((TextView) current.getChildAt(0)).getText().toString());
        assertEquals("On now", ((TextView) current.getChildAt(1)).getText().toString());
        StandIn.waitFor(() -> shownGoods(fm) == 10);
        // A scroll of 100000 px goes past the end of the list, which is enough to show the float
        // button.
        shownList(fm).scrollBy(0, 100000);
        final View floatBtn = activity.findViewById(R.id.relative_float_btn);
        StandIn.waitFor(() -> floatBtn.getVisibility() == View.VISIBLE);

        indicator.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Clicking indicator item 3 moves the pager right away, and round 3 then loads 4 goods.
        assertEquals(3, pager.getCurrentItem());
        StandIn.waitFor(() -> shownGoods(fm) == 4);
        assertEquals(View.GONE, floatBtn.getVisibility());
        indicator.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Back on round 2 the button shows at once, since that list is still scrolled down.
        assertEquals(View.VISIBLE, floatBtn.getVisibility());

        // The opposite way round: moving the pager without animation selects indicator item 4.
        pager.setCurrentItem(4, false);
        StandIn.waitFor(() -> indicator.findViewHolderForAdapterPosition(4).itemView.isSelected());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // Once destroyed, the page's views shared with its lists are let go.
        controller.pause().stop().destroy();
        // After destroy, the activity's static view getters return null.
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getCoordinatorLayout());
        assertNull(DdqActivity.getRelativeFloatBtn());
    }

    @Test
    public void failedRoundsShowErrorAndReloadRetries() throws Exception {
        // Offline before setup makes the first rounds load fail, so the error view comes up.
        StandIn.goOffline();
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        final View error = activity.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        StandIn.goOnline();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        final FragmentManager fm = activity.getSupportFragmentManager();
        // After reload the shown round fills with 10 goods and the error view is hidden again.
        StandIn.waitFor(() -> shownGoods(fm) == 10);
        assertEquals(View.GONE, error.getVisibility());
    }
}
