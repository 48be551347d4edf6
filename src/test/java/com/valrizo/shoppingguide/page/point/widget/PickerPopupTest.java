/*
 * Robolectric tests of the two point-detail picker popups, each opened under a plain bar on a bare
 * Activity. Each listener appends the position and the label it got to the shared `picked`
 * builder, so one string comparison checks both. The date picker is confirmed with its OK button
 * and the type picker by tapping a row. Both popups must close once a choice is made.
 */
package com.valrizo.shoppingguide.page.point.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app681174.R;
import com.valrizo.shoppingguide.page.point.bean.PointDetailDateBean;
import com.valrizo.shoppingguide.page.point.bean.PointDetailTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickerPopupTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * an empty `picked`.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder picked = new StringBuilder();

    /** A bar at the top of the page, as the filter bar the pickers open under. */
    private View anchor() {
        LinearLayout page = new LinearLayout(activity);
        TextView bar = new TextView(activity);
        bar.setText("Filter");
        page.addView(bar);
        activity.setContentView(page);
        // Running pending main-looper work lets the new content be attached before a popup is
        // anchored to the bar.
        shadowOf(Looper.getMainLooper()).idle();
        return bar;
    }

    @Test
    public void datePickerOkGivesTheSelectedMonth() {
        DatePickerPopup picker = new DatePickerPopup(activity, anchor());
        picker.setDateList(Arrays.asList(new PointDetailDateBean("2024-04"), new PointDetailDateBean("2024-05"),
                new PointDetailDateBean("2024-06")));
        // With position 1 preselected, pressing OK without moving the selection should report
        // index 1 and month "2024-05", giving "12024-05".
        picker.setSelectedPosition(1);
        picker.setOnDateSelectedListener((v, position, bean) -> picked.append(position).append(bean.getMonthShow()));
        picker.show();
        // `popup` is read directly, which works because the test is in the same package as the
        // pickers.
        assertTrue(picker.popup.isShowing());

        picker.popup.getContentView().findViewById(R.id.linear_pop_picker_ok).performClick();
        assertEquals("12024-05", picked.toString());
        assertFalse(picker.popup.isShowing());
    }

    @Test
    public void typePickerTapGivesTheTappedType() {
        TypePickerPopup picker = new TypePickerPopup(activity, anchor());
        picker.setTypes(Arrays.asList(new PointDetailTypeBean("All", 1), new PointDetailTypeBean("Earned", 0),
                new PointDetailTypeBean("Spent", 0)));
        picker.setOnTypeSelectedListener((v, position, bean) -> picked.append(position).append(bean.getTypeListName()));
        picker.show();
        // The ListView creates its rows only on layout, so without this idle getChildCount would
        // be 0.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = picker.popup.getContentView().findViewById(R.id.lv_type_pick);
        assertEquals(3, list.getChildCount());
        // The third row has index 2 and label "Spent", so the listener writes "2Spent".
        list.getChildAt(2).performClick();
        assertEquals("2Spent", picked.toString());
        assertFalse(picker.popup.isShowing());
    }
}
