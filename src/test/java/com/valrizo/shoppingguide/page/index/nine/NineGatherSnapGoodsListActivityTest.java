/*
 * Robolectric tests for NineGatherSnapGoodsListActivity, opened with the title and tag extras it
 * reads. start() builds that intent with title Nine and tag 11 and runs the activity through
 * setup, so loading begins at once. count() returns 0 while the list has no adapter, so waits may
 * begin before one is set.
 */
package com.valrizo.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.testutil.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NineGatherSnapGoodsListActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private NineGatherSnapGoodsListActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherSnapGoodsListActivity.class)
                .putExtra("intent_title", "Nine")
                .putExtra("intent_tag", "11");
        return Robolectric.buildActivity(NineGatherSnapGoodsListActivity.class, intent).setup().get();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listFillsPagesOnScrollAndRefreshes() throws Exception {
        NineGatherSnapGoodsListActivity activity = start();
        final RecyclerView list = activity.findViewById(R.id.swipe_target);
        // The title extra is what the activity shows as its heading.
        assertEquals("Nine", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        StandIn.waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        // Scrolling far past the end loads the next page, growing 10 to 20, and the float button
        // becomes visible.
        list.scrollBy(0, 100000);
        StandIn.waitFor(() -> count(list) == 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.relative_float_btn).getVisibility());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        // A refresh goes back to the first page of 10 and ends the refreshing state.
        swipe.setRefreshing(true);
        StandIn.waitFor(() -> count(list) == 10);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRetries() throws Exception {
        // Starting offline shows the error layout; after going online, reload fills 10 goods and
        // hides it.
        StandIn.goOffline();
        NineGatherSnapGoodsListActivity activity = start();
        final View error = activity.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        StandIn.goOnline();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        final RecyclerView list = activity.findViewById(R.id.swipe_target);
        StandIn.waitFor(() -> count(list) == 10);
        assertEquals(View.GONE, error.getVisibility());
    }
}
