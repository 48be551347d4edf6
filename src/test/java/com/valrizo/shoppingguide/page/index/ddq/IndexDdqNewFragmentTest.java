/*
 * Robolectric test that opens the ddq index tab through IndexTabs and checks three things: the
 * round indicator, the goods on the current round, and how pulling down interacts with the app
 * bar. StandIn.start and StandIn.stop bracket the test. Views fill in after the tab is shown, so
 * each expectation is given to StandIn.waitFor as a condition. The static
 * IndexDdqNewFragment.verticalOffset is read to tell a collapsed app bar (below zero) from a fully
 * expanded one (zero).
 */
package com.valrizo.shoppingguide.page.index.ddq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.ddq.DdqActivityTest;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;
import com.valrizo.shoppingguide.util.common.DisplayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void tabShowsRoundsBelowStatusBarAndCurrentRoundGoodsAndPullExpandsAppBar() throws Exception {
        IndexDdqNewFragment fragment = IndexTabs.show(R.id.tv_index_tab_ddq, IndexDdqNewFragment.class);

        View root = fragment.getView();
        final RecyclerView indicator = root.findViewById(R.id.recycler_indicator);
        final FragmentManager fm = fragment.getChildFragmentManager();
        // Five indicator rows must be present before the pager is checked; the pager is expected
        // on item 2, the third round, as the current one.
        StandIn.waitFor(() -> indicator.getChildCount() == 5);
        assertEquals(2, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
        int[] location = new int[2];
        indicator.getLocationInWindow(location);
        // The indicator's window y must not sit above the status bar, and the status bar height
        // must be positive so a zero height cannot pass the check on its own.
        assertTrue(DisplayUtil.getStatusBarHeight() > 0 && location[1] >= DisplayUtil.getStatusBarHeight());
        // DdqActivityTest.shownGoods counts goods through the child fragment manager; ten are
        // expected for the current round.
        StandIn.waitFor(() -> DdqActivityTest.shownGoods(fm) == 10);

        AppBarLayout appBar = root.findViewById(R.id.app_bar_layout);
        // Collapsing without animation must push verticalOffset below zero, which shows the offset
        // is being tracked before the pull is tried.
        appBar.setExpanded(false, false);
        StandIn.waitFor(() -> IndexDdqNewFragment.verticalOffset < 0);
        // The swipe layout of the first child fragment gets a downward move event straight through
        // its touch listener; that pull is expected to re-expand the app bar, returning
        // verticalOffset to 0.
        View swipe = fm.getFragments().get(0).getView().findViewById(R.id.swipeToLoadLayout);
        long now = SystemClock.uptimeMillis();
        shadowOf(swipe).getOnTouchListener().onTouch(swipe,
                MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
        StandIn.waitFor(() -> IndexDdqNewFragment.verticalOffset == 0);
    }
}
