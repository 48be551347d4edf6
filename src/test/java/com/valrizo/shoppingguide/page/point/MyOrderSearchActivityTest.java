package com.valrizo.shoppingguide.page.point;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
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
public class MyOrderSearchActivityTest {

    private MyOrderSearchActivity activity;
    private TextView result;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        activity = Robolectric.buildActivity(MyOrderSearchActivity.class).setup().get();
        result = activity.findViewById(R.id.tv_order_search_result);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private void search(String orderNo) {
        ((EditText) activity.findViewById(R.id.edt_order_search_order_no)).setText(orderNo);
        activity.findViewById(R.id.linear_order_search_do_search).performClick();
    }

    @Test
    public void searchFindsAnOrderRefusesAnEmptyNumberAndAnswersAnUnknownOne() throws Exception {
        // Spaces around the number must still find the order.
        search(" 240612004 ");
        StandIn.waitFor(() -> result.getText().toString().startsWith("Chef Knife"));
        // Once the answer is shown the loading view must be hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.linear_loading).getVisibility());

        search("  ");
        // Asserted with no waitFor, so the refusal text has to be set during the click itself,
        // without waiting on a request.
        assertEquals("Enter an order number", result.getText().toString());

        search("999");
        StandIn.waitFor(() -> result.getText().toString().equals("No order with number 999"));
    }

    @Test
    public void failedSearchShowsErrorAndReloadRetries() throws Exception {
        StandIn.goOffline();
        // Offline means the base URL points at a port where nothing answers, so the request fails.
        search("240612004");
        View error = activity.findViewById(R.id.linear_net_error_reload);
        StandIn.waitFor(() -> error.getVisibility() == View.VISIBLE);

        StandIn.goOnline();
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        StandIn.waitFor(() -> result.getText().toString().startsWith("Chef Knife"));
        // After the retry succeeds, the error view must be gone again.
        assertEquals(View.GONE, error.getVisibility());
    }
}
