/*
 * Shows a hotel list filled with ten placeholder rows rather than search results, and offers two
 * helpers that style TextView text with spans. onCreate binds the RecyclerView through
 * ButterKnife, sets up the action bar with an up arrow, and passes the sample strings to a
 * SearchHotelAdapter shown through a vertical LinearLayoutManager. onDestroy unbinds the view
 * again. The helpers build either a bold, enlarged main part followed by a smaller part, or a
 * "Price - " label followed by a bold red amount.
 */
package com.vallatro.traveller.app.agent.hotel;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.R;
import com.vallatro.traveller.adapter.search.SearchHotelAdapter;

import java.util.ArrayList;

public class HotelSearch extends AppCompatActivity {

    @Bind(R.id.hotel_search_list)
    RecyclerView hotelSearchRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_search_list);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Hotel Search");
            getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        //Static data
        ArrayList<String> sampleData = new ArrayList<>();
        // Builds ten rows, with i running from 0 to 9, each a name and a price joined by a comma.
        // For example, i = 3 gives "Lorem lpsum3,Rs.150".
        for (int i = 0; i < 10; i++) {
            sampleData.add("Lorem lpsum" + i + "," + "Rs.150");
        }
        hotelSearchRecyclerView.setHasFixedSize(true);

        SearchHotelAdapter hotelAdapter = new SearchHotelAdapter(this, sampleData);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        hotelSearchRecyclerView.setLayoutManager(layoutManager);
        hotelSearchRecyclerView.setAdapter(hotelAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets hotelSearchRecyclerView back to null through the view binder once the activity is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and is treated as a back press before passing
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void showHotelTitle(TextView textView, String mainText, String subText) {
        // The trailing space separates the two parts and stays unstyled, because both spans on ss1
        // end at mainText.length(). For example, "Sea View" and "Goa" give "Sea View Goa", with
        // "Sea View" bold at 1.3 times the size and "Goa" at 0.7 times.
        SpannableString ss1 = new SpannableString(mainText + " ");
        SpannableString ss2 = new SpannableString(subText);

        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);
        ss1.setSpan(new RelativeSizeSpan(1.3f), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new RelativeSizeSpan(0.7f), 0, subText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(TextUtils.concat(ss1, ss2));
    }

    public void showPrice(TextView textView, String mainText) {
        // The label is bold and black at normal size, and the amount is bold in dark red. For
        // example, "Rs.150" shows as "Price - Rs.150". Both parts use a RelativeSizeSpan of 1,
        // which leaves the text size unchanged.
        SpannableString ss1 = new SpannableString("Price - ");
        SpannableString ss2 = new SpannableString(mainText);

        ss1.setSpan(new StyleSpan(Typeface.BOLD), 0, "Price - ".length(), 0);
        ss1.setSpan(new RelativeSizeSpan(1f), 0, "Price - ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss1.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), 0, "Price - ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss2.setSpan(new RelativeSizeSpan(1f), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.holo_red_dark)), 0, mainText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new StyleSpan(Typeface.BOLD), 0, mainText.length(), 0);

        textView.setText(TextUtils.concat(ss1, ss2));
    }


}
