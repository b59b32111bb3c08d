/*
 * Turns a list of currency results into RecyclerView rows, each showing the amount followed by the
 * currency name and an enquiry button. onCreateViewHolder inflates a row, and the holder looks up
 * its views and sets their typeface once. onBindViewHolder fills the text and wires the button for
 * each position it is reused for. A tap on the button passes that row's Result to the listener
 * last given to setCustomOnClick, and does nothing while none is set.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallatro.traveller.DTO.currency.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;

import java.util.ArrayList;

public class SearchCurrencyAdapter extends RecyclerView.Adapter<SearchCurrencyAdapter.ViewHolder> {

    /**
     * Package-visible so the inner ViewHolder can read it. Its application context must be a
     * CentralApp, or the holder's typeface casts throw when a row is created.
     */
    Context context;
    private ArrayList<com.vallatro.traveller.DTO.currency.Result> currencyResults;
    private CustomOnClick clickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageButton currencyLogImage;
        TextView amountText;
        TextView buyLabel;
        Button enquiryButton;

        public ViewHolder(View view) {
            super(view);

            currencyLogImage=(ImageButton)view.findViewById(R.id.currency_log_img);
            amountText=(TextView)view.findViewById(R.id.amount);
            buyLabel=(TextView)view.findViewById(R.id.buy_lbl);
            enquiryButton=(Button)view.findViewById(R.id.enquiry_button);

            // The holder is an inner class, so it reads the typefaces through the adapter's
            // context and its application.
            amountText.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            buyLabel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            enquiryButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        }
    }

    public SearchCurrencyAdapter(Context context, ArrayList<Result> currencyResults) {
        this.context = context;
        this.currencyResults = currencyResults;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_search_row, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The two values are joined by one space, so an amount of 500 and a name of USD give "500
        // USD". A null String field prints as "null" through string concatenation.
        holder.amountText.setText(currencyResults.get(position).getCurrencyamount() + " " + currencyResults.get(position).getCurrencyname());
        holder.enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows be bound and tapped before setCustomOnClick is ever
                // called. The field is read at tap time, so a later setCustomOnClick also changes
                // what rows already on screen report.
                if (clickListener != null) clickListener.onClick(view, currencyResults.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return currencyResults.size();
    }

    public void setCustomOnClick(CustomOnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomOnClick {
        void onClick(View view, com.vallatro.traveller.DTO.currency.Result result);
    }
}
