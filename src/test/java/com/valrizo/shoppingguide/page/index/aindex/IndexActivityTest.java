/*
 * Drives IndexActivity's bottom tabs under Robolectric: each tab shows its fragment alone and
 * loads its data, and Back closes the home category popup before leaving. A second test recreates
 * the activity and checks that there is one fragment per tab opened, that the selected tab
 * survives, and that loads from the old instance end without errors reaching RxJava. Both tests
 * log in before building the activity, and tearDown resets RxJavaPlugins so the error handler
 * installed in the second test does not carry over.
 */
package com.valrizo.shoppingguide.page.index.aindex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.category.IndexCategoryPro2Fg;
import com.valrizo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.valrizo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.valrizo.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.valrizo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;
import com.valrizo.shoppingguide.util.common.LoginUtil;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * shown holds the fragment currently displayed; show() reads it as the previous tab, so it has
     * to be set before show() is first called.
     */
    private IndexActivity activity;
    private Fragment shown;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
        RxJavaPlugins.reset();
    }

    /**
     * Counts a RecyclerView's items or a ViewPager's pages, and 0 while no adapter is set; any
     * other view type throws ClassCastException.
     */
    private static int count(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        PagerAdapter adapter = ((ViewPager) view).getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Shows the tab, checks that it alone is shown and visible, and waits for n items in the view id. */
    private void show(int tabId, Class<? extends Fragment> type, int id, int n) throws Exception {
        Fragment previous = shown;
        shown = IndexTabs.show(activity, tabId, type);
        // The tab being left must be hidden and have lost its user-visible hint, and the new one
        // must have gained its hint.
        assertTrue(previous.isHidden() && !previous.getUserVisibleHint() && shown.getUserVisibleHint());
        final View view = shown.getView().findViewById(id);
        StandIn.waitFor(() -> count(view) == n);
    }

    private void back() {
        // A full press takes a down event and then an up event, which is what makes the activity
        // handle Back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Idling a second of main looper time runs any work posted after the key, such as closing
        // the popup or finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void startsOnHomeShowsEachTabAndBackClosesCategoryPopupBeforeLeaving() throws Exception {
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The home tab is shown first so that shown is not null when show() is first called.
        shown = IndexTabs.show(activity, R.id.tv_index_tab_home, IndexHomeNewFragment.class);
        assertTrue(activity.findViewById(R.id.tv_index_tab_home).isSelected());
        final TextView keyword = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The search hint shows "Green Tea" once the home data has loaded.
        StandIn.waitFor(() -> "Green Tea".equals(keyword.getText().toString()));

        show(R.id.tv_index_tab_category, IndexCategoryPro2Fg.class, R.id.vertical_viewpager_category_level1, 5);
        show(R.id.tv_index_tab_ddq, IndexDdqNewFragment.class, R.id.recycler_indicator, 5);
        show(R.id.tv_index_tab_nine, IndexNineNewFragment.class, R.id.recycler_nine_new_top_navigation, 5);
        show(R.id.tv_index_tab_collect, IndexCollectFragment.class, R.id.swipe_target, 6);
        assertTrue(activity.findViewById(R.id.tv_index_tab_collect).isSelected());
        assertFalse(activity.findViewById(R.id.tv_index_tab_home).isSelected());

        // Going back to home first makes its category popup button visible and clickable.
        activity.findViewById(R.id.tv_index_tab_home).performClick();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(View.VISIBLE, pop.getVisibility());
        // The first Back closes the open category popup and leaves the activity running; only the
        // second Back finishes it.
        back();
        assertEquals(View.GONE, pop.getVisibility());
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedPageKeepsOneOfEachTabAndTheTabShownAndOldLoadsEndQuietly() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Every error passed to RxJava's global handler is collected here, and the list must still
        // be empty at the end.
        RxJavaPlugins.setErrorHandler(errors::add);
        LoginUtil.login(RuntimeEnvironment.getApplication(), "alice");
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexTabs.show(controller.get(), R.id.tv_index_tab_ddq, IndexDdqNewFragment.class);
        IndexTabs.show(controller.get(), R.id.tv_index_tab_nine, IndexNineNewFragment.class);
        IndexTabs.show(controller.get(), R.id.tv_index_tab_collect, IndexCollectFragment.class);
        // After recreate the fragments are restored rather than added again: home plus the three
        // tabs shown make 4, and category, never shown, has none.
        activity = controller.recreate().get();
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(activity.findViewById(R.id.tv_index_tab_collect).isSelected());
        shown = null;
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            // Only the collect fragment is not hidden, which is how the tab shown before the
            // recreate is kept.
            assertEquals(tab instanceof IndexCollectFragment, !tab.isHidden());
            shown = tab.isHidden() ? shown : tab;
        }
        final View list = shown.getView().findViewById(R.id.swipe_target);
        StandIn.waitFor(() -> count(list) == 6);
        // An empty list means the loads started by the destroyed instance ended without passing
        // errors to RxJava.
        assertEquals(new ArrayList<Throwable>(), errors);
    }
}
