/*
 * Opens the date and type pickers over a plain Activity and feeds each a short list of beans. It
 * picks one entry the way a user would and prints what the listener receives. Each open picker is
 * saved as a PNG before its pick is made, since picking may dismiss it.
 */
package com.valrizo.shoppingguide.page.point.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Example for the pickers (not a test): opens each on an activity under a bar, feeds it beans, picks
 * one as a user would, prints the callback and renders the open picker to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PickerExample {

    @Test
    public void run() throws Exception {
        // A bare Activity is enough because the page is built in code: a LinearLayout holding a
        // single TextView that serves as the pickers' anchor.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        TextView bar = new TextView(activity);
        bar.setText("Filter");
        page.addView(bar);
        activity.setContentView(page);
        // Idling lays the page out, so the anchor has a size and a position when the popup opens
        // against it.
        ShadowLooper.idleMainLooper();

        // The popup is opened against bar, and its popup field is read directly below to reach the
        // content view.
        DatePickerPopup date = new DatePickerPopup(activity, bar);
        date.setDateList(Arrays.asList(new PointDetailDateBean("2024-04"), new PointDetailDateBean("2024-05"),
                new PointDetailDateBean("2024-06")));
        date.setOnDateSelectedListener((v, position, bean) ->
                System.out.println("DatePickerPopup picked " + position + ": " + bean.getMonthShow()));
        date.show();
        // The selection is set after show() and before the content is rendered, so position 1
        // should appear selected in the capture.
        date.setSelectedPosition(1);
        render(date.popup.getContentView(), "DatePickerPopup");
        // Clicking the OK view after rendering sends the chosen position and bean to the listener,
        // which prints it.
        date.popup.getContentView().findViewById(R.id.linear_pop_picker_ok).performClick();

        TypePickerPopup type = new TypePickerPopup(activity, bar);
        // Each type bean gets a name and an int; the first is given 1 and the other two 0.
        type.setTypes(Arrays.asList(new PointDetailTypeBean("All", 1), new PointDetailTypeBean("Earned", 0),
                new PointDetailTypeBean("Spent", 0)));
        type.setOnTypeSelectedListener((v, position, bean) ->
                System.out.println("TypePickerPopup picked " + position + ": " + bean.getTypeListName()));
        type.show();
        render(type.popup.getContentView(), "TypePickerPopup");
        ((ListView) type.popup.getContentView().findViewById(R.id.lv_type_pick)).getChildAt(2).performClick();
    }

    /**
     * Idles the looper first so the popup content gets laid out. A view with zero width or height
     * would make createBitmap throw IllegalArgumentException.
     */
    private static void render(View view, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
