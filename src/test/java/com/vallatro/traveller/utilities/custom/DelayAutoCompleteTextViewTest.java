/*
 * Checks that DelayAutoCompleteTextView holds back filtering until its typing delay has passed. It
 * shows the loading indicator while waiting and hides it once results arrive. The main looper
 * clock is advanced by hand to step through the delay.
 */
package com.vallatro.traveller.utilities.custom;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.vallatro.traveller.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Suggestions are filtered only once the typing delay has passed, with the indicator shown meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class DelayAutoCompleteTextViewTest {

    @Test
    public void filtersOnlyAfterTheDelay() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        DelayAutoCompleteTextView field = new DelayAutoCompleteTextView(activity);
        ProgressBar indicator = new ProgressBar(activity);
        indicator.setVisibility(View.GONE);
        root.addView(field);
        root.addView(indicator);
        activity.setContentView(root);
        // Three entries with threshold 1, so typing "Pa" is enough to start filtering.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("Pune", "Paris", "Delhi"));
        field.setThreshold(1);
        field.setAdapter(adapter);
        field.setLoadingIndicator(indicator);

        field.setText("Pa");
        // At 100 ms the delay has not passed, so the adapter is unfiltered with all 3 entries and
        // the indicator is already visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, adapter.getCount());
        assertEquals(View.VISIBLE, indicator.getVisibility());

        // Another 700 ms passes the delay. Filtering finishes off the main thread, so the test
        // polls until only Paris matches "Pa".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return adapter.getCount() == 1;
            }
        });
        assertEquals("Paris", adapter.getItem(0));
        // The indicator is hidden again once results are published.
        assertEquals(View.GONE, indicator.getVisibility());
    }
}
