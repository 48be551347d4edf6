/*
 * Robolectric tests for the favourites tab, covering five flows: the logged-out prompt and its
 * login launch, the return from signing in, manage mode with select-all and select-expired and
 * their counts, deleting, and failures while loading or deleting. Most tests call show(), which
 * fills the activity, root and fragment fields. The helpers adapter(), text() and checked() all
 * read through root, so show() or an equal assignment must come first. Tests needing a signed-in
 * user call LoginUtil.login before show(), so the tab's first load already sees that user.
 */
package com.valrizo.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.aindex.IndexActivity;
import com.valrizo.shoppingguide.page.personal.login.UserLoginActivity;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;
import com.valrizo.shoppingguide.ui.adapter.CollectGoodsAdapter;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    /**
     * Set by show() and read by the helper methods; each test gets fresh values because the test
     * runner makes a new instance per test.
     */
    private Activity activity;
    private View root;
    private IndexCollectFragment fragment;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private void show() {
        fragment = IndexTabs.show(R.id.tv_index_tab_collect, IndexCollectFragment.class);
        activity = fragment.getActivity();
        root = fragment.getView();
    }

    /**
     * Looks the adapter up on every call instead of caching it, so waits see whatever adapter the
     * list holds at that moment.
     */
    private CollectGoodsAdapter adapter() {
        return (CollectGoodsAdapter) ((RecyclerView) root.findViewById(R.id.swipe_target)).getAdapter();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private boolean checked(int id) {
        return ((CheckBox) root.findViewById(id)).isChecked();
    }

    @Test
    public void loggedOutShowsLoginRequiredOpensLoginOnceAndOnItsButton() {
        show();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_collect_manage).getVisibility());
        // Merely showing the tab while logged out starts the login page by itself.
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving for home and coming back must not start login a second time;
        // getNextStartedActivity returns null when nothing new was started.
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        activity.findViewById(R.id.tv_index_tab_collect).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The button in the not-logged-in layout is then the way to reach login again.
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signingInFromTheTabShowsTheUsersFavouritesOnComingBack() throws Exception {
        // A controller is kept here, unlike show(), so the index activity can be paused, stopped,
        // restarted and resumed around the login page.
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        fragment = IndexTabs.show(index.get(), R.id.tv_index_tab_collect, IndexCollectFragment.class);
        root = fragment.getView();
        // Consumes the login intent started automatically on showing the tab, so the next read
        // returns the one started by the button.
        shadowOf(index.get()).getNextStartedActivity();
        root.findViewById(R.id.btn_to_login).performClick();
        Intent toLogin = shadowOf(index.get()).getNextStartedActivity();

        // The index activity is stopped as it would be behind the login page; restarting and
        // resuming it afterwards is what brings the tab back to reload favourites.
        index.pause().stop();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edt_login_user)).setText("alice");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login is expected to finish the login activity, returning to the index.
        assertTrue(login.isFinishing());
        index.restart().resume();

        StandIn.waitFor(() -> adapter().getItemCount() == 6);
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
    }

    @Test
    public void manageSelectsAllOrExpiredWithCounts() throws Exception {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        show();
        StandIn.waitFor(() -> adapter().getItemCount() == 6);
        assertEquals(View.GONE, root.findViewById(R.id.linear_not_login).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Manage mode shows the delete bar with counts of 6 in all and 2 expired.
        root.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_collect_delete).getVisibility());
        assertEquals("6", text(R.id.tv_collect_all_num));
        assertEquals("2", text(R.id.tv_collect_invalid_num));

        root.findViewById(R.id.linear_all_cbx).performClick();
        assertTrue(checked(R.id.checkbox_collect_all));
        assertEquals(6, adapter().getSelectedIds().size());

        // Choosing expired replaces the all-selection: the all box unchecks and only ids 1008 and
        // 1020 stay selected.
        root.findViewById(R.id.linear_invalid_cbx).performClick();
        assertTrue(checked(R.id.checkbox_collect_invalid));
        assertFalse(checked(R.id.checkbox_collect_all));
        assertTrue(adapter().getSelectedIds().containsAll(Arrays.asList(1008, 1020)));
        assertEquals(2, adapter().getSelectedIds().size());

        // Leaving manage mode hides the delete bar and empties the selection, so re-entering
        // starts with nothing chosen.
        root.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.linear_collect_delete).getVisibility());
        assertTrue(adapter().getSelectedIds().isEmpty());
    }

    @Test
    public void deleteRemovesSelectedAlsoAfterRefresh() throws Exception {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        show();
        final RecyclerView list = root.findViewById(R.id.swipe_target);
        StandIn.waitFor(() -> adapter().getItemCount() == 6);
        root.findViewById(R.id.linear_collect_manage).performClick();
        // Waits until row 1 is laid out so rows 0 and 1 can be clicked, which selects them in
        // manage mode.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        // Deleting two of six leaves 4, and expired drops from 2 to 1, so exactly one of the two
        // deleted rows was expired.
        StandIn.waitFor(() -> adapter().getItemCount() == 4);
        assertEquals("4", text(R.id.tv_collect_all_num));
        assertEquals("1", text(R.id.tv_collect_invalid_num));

        SwipeToLoadLayout swipe = root.findViewById(R.id.swipeToLoadLayout);
        // After a refresh the list must still hold 4 goods with id 1003 first, so the deleted
        // goods stay gone after reloading and not only in the adapter.
        swipe.setRefreshing(true);
        StandIn.waitFor(() -> !swipe.isRefreshing());
        assertEquals(4, adapter().getItemCount());
        assertEquals(1003, adapter().getItem(0).getId());
    }

    @Test
    public void failedLoadShowsErrorAndFailedDeleteKeepsItems() throws Exception {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        // Offline before show(), so the first load fails: the error layout appears and the loading
        // layout is hidden.
        StandIn.goOffline();
        show();
        final View error = root.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        // Reload after going online fills the 6 goods and hides the error layout again.
        StandIn.goOnline();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> adapter().getItemCount() == 6);
        assertEquals(View.GONE, error.getVisibility());

        // Offline again before a select-all delete: the test waits for a toast and expects all 6
        // goods still listed.
        StandIn.goOffline();
        root.findViewById(R.id.linear_collect_manage).performClick();
        root.findViewById(R.id.linear_all_cbx).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(6, adapter().getItemCount());
    }
}
