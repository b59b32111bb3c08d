/*
 * Drives EndlessRecyclerViewScrollListener on a real RecyclerView. The list is 400 px high with
 * 100 px rows, so four rows fit. Each onLoadMore records its page and grows the adapter by ten
 * rows. Scrolls that stop short of the end must not load. Scrolls to the end must load page 2 and
 * then page 3, leaving 30 rows.
 */
package com.elnebex.lib.listeners;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Paging: page 2, then 3, each time the list is scrolled to its end and has grown since. */
@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewScrollListenerTest {

    /**
     * The adapter's item count. The load callback raises it: 10, then 20, then 30.
     */
    private int rows = 10;

    @Test
    public void asksForTheNextPageAtTheEndOfTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final RecyclerView list = new RecyclerView(activity);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        list.setLayoutManager(layout);
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("Row " + position);
            }

            public int getItemCount() {
                return rows;
            }
        };
        list.setAdapter(adapter);
        final List<Integer> pages = new ArrayList<>();
        list.addOnScrollListener(new EndlessRecyclerViewScrollListener(layout) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                pages.add(page);
                // Posted, so the adapter change happens after the scroll callback returns rather
                // than inside it.
                list.post(new Runnable() {
                    public void run() {
                        rows += 10;
                        // rows is already raised here: going from 10 to 20, this inserts positions
                        // 10-19.
                        adapter.notifyItemRangeInserted(rows - 10, 10);
                    }
                });
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        shadowOf(Looper.getMainLooper()).idle();
        // The first layout shows rows 0-3 of 10 and must not load.
        assertEquals(0, pages.size());

        // 300 px down shows rows 3-6; the end is not reached yet.
        list.scrollBy(0, 300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pages.size());
        // An oversize scroll stops at the last row, so the end is reached.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2), pages);
        // Only after the posted insert has grown the list can the next scroll to its end ask for
        // page 3.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(2, 3), pages);
        assertEquals(30, rows);
    }
}
