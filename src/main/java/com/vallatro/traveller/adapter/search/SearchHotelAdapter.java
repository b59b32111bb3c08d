/*
 * Shows hotel search rows in a RecyclerView whose row count comes from the size of the given list
 * of names. Binding does not read that list. Every row gets the same fixed hotel title, price,
 * address and room-type text. The title and price are handed to the hosting HotelSearch activity's
 * showHotelTitle and showPrice to render.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.app.agent.hotel.HotelSearch;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class SearchHotelAdapter extends RecyclerView.Adapter<SearchHotelAdapter.ViewHolder> {

    /**
     * Must be a HotelSearch activity whose application is a CentralApp, because onBindViewHolder
     * casts it to the first and the holder casts its application to the second.
     */
    Context context;
    private ArrayList<String> hotelNames;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView hotelName;
        public TextView description;
        public TextView roomType;
        public TextView price;

        public ViewHolder(View view) {
            super(view);
            hotelName = (TextView) view.findViewById(R.id.textView2);
            description = (TextView) view.findViewById(R.id.textView3);
            roomType = (TextView) view.findViewById(R.id.room_type);
            price = (TextView) view.findViewById(R.id.price);

            // The holder takes the typefaces from the application behind the adapter's context.
            hotelName.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            description.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            roomType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            price.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        }
    }

    public SearchHotelAdapter(Context context, ArrayList<String> hotelNames) {
        this.context = context;
        this.hotelNames = hotelNames;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_search_row, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        ((HotelSearch) context).showHotelTitle(viewHolder.hotelName, "Example Hotel", "Pune");

        try {
            // The string is encoded to UTF-8 bytes and decoded back with the same charset, which
            // gives the same text it started from; the price then reads that text followed by "
            // 2500". Every Java platform is required to support UTF-8, so the catch branch is not
            // reached in practice.
            byte[] rs = "\u20B9".getBytes("UTF-8");

            String rsString = new String(rs, "UTF-8");
            ((HotelSearch) context).showPrice(viewHolder.price, rsString + " 2500");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolder.description.setText("Shop No 7,Example Road Bus Stop ,\n Sample Nagar,Sample City");
        viewHolder.roomType.setText("Room Type");
    }

    @Override
    public int getItemCount() {
        // Only the list's size is used, so an empty list shows no rows and a list of n names shows
        // n identical rows.
        return hotelNames.size();
    }


}
