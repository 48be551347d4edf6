/*
 * Shows the category tab through IndexTabs and checks that the level-1 vertical tabs and the
 * level-2 pager follow each other in both directions. Each tab shows an icon only when its
 * category has an image, and a failed load shows the error view, which the reload button replaces
 * with the tabs. start() has to run before the helpers, because they read the fields it sets.
 */
package com.valrizo.shoppingguide.page.index.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.valrizo.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabItemView;
import com.valrizo.shoppingguide.testutil.IndexTabs;
import com.valrizo.shoppingguide.testutil.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro2FgTest {

    private View root;
    private FragmentManager fragments;
    /**
     * The tab layout's first child is the container whose children are the VerticalTabItemViews,
     * in tab order.
     */
    private ViewGroup tabs;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private void start() {
        // This IndexTabs.show overload takes no activity; the fragment it returns supplies the
        // root view and the FragmentManager.
        IndexCategoryPro2Fg fragment = IndexTabs.show(R.id.tv_index_tab_category, IndexCategoryPro2Fg.class);
        root = fragment.getView();
        fragments = fragment.getFragmentManager();
        tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
    }

    private VerticalTabItemView tab(int position) {
        return (VerticalTabItemView) tabs.getChildAt(position);
    }

    /** The level-2 names on the page the pager shows. */
    private String shownPage() {
        // Picks the first level-2 page that is visible to the user. Its root's first child holds
        // one TextView per name, joined with spaces, for example "Dresses Tops Skirts Coats";
        // returns null if no such page is visible.
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof CategoryLevel2FgAdapter.Level2Fragment && f.getUserVisibleHint()) {
                ViewGroup list = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
                StringBuilder names = new StringBuilder();
                for (int i = 0; i < list.getChildCount(); i++) {
                    names.append(((TextView) list.getChildAt(i)).getText()).append(' ');
                }
                return names.toString().trim();
            }
        }
        return null;
    }

    @Test
    public void tabsAndPagesFollowEachOther() throws Exception {
        start();
        // Five tabs means the level-1 categories have loaded, and page 0, Women, is shown first.
        StandIn.waitFor(() -> tabs.getChildCount() == 5);
        assertEquals("Women", ((TextView) tab(0).findViewById(R.id.tv_vertical_tab_title)).getText().toString());
        assertEquals("Dresses Tops Skirts Coats", shownPage());
        // Women has an image, Men none: the icon shows only on Women, and the tabs take 30%.
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.img_vertical_tab_icon).getVisibility());
        assertEquals(View.GONE, tab(1).findViewById(R.id.img_vertical_tab_icon).getVisibility());
        View tabLayout = root.findViewById(R.id.tab_layout_category_level1);
        // The tab column's LinearLayout weight is checked against 0.3 within 0.001.
        assertEquals(0.3F, ((LinearLayout.LayoutParams) tabLayout.getLayoutParams()).weight, 0.001F);

        tab(2).performClick();
        // A tab click moves the pager, and the test waits until the shown page has the level-2
        // names for tab 2.
        StandIn.waitFor(() -> "Snacks Drinks Fruit Tea Nuts".equals(shownPage()));
        assertTrue(tab(2).isChecked());
        assertFalse(tab(0).isChecked());

        android.support.v4.view.ViewPager pager = root.findViewById(R.id.vertical_viewpager_category_level1);
        // The opposite way round: moving the pager to 4 checks tab 4 and unchecks tab 2.
        pager.setCurrentItem(4);
        StandIn.waitFor(() -> "Kitchen Bedding Storage Lamps".equals(shownPage()));
        assertTrue(tab(4).isChecked());
        assertFalse(tab(2).isChecked());
    }

    @Test
    public void failedLoadShowsErrorAndReloadFillsTabs() throws Exception {
        StandIn.goOffline();
        start();
        final View error = root.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Once the load has failed, the loading view is gone and only the error view shows.
        assertEquals(View.GONE, root.findViewById(R.id.linear_loading).getVisibility());

        StandIn.goOnline();
        root.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> tabs.getChildCount() == 5);
        assertEquals(View.GONE, error.getVisibility());
        // A successful reload shows the category base view and hides the error view.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
    }
}
