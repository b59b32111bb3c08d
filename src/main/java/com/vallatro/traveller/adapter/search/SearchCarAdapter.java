/*
 * Binds car search results to RecyclerView rows and forwards enquiry taps to a CustomOnClick
 * registered by the caller. Views are found and given fonts once per ViewHolder, while the text
 * and the click listener are replaced on every bind so a recycled row shows only its current
 * result. The list is kept by reference and never changed here, and the listener is read only when
 * a button is tapped, so setCustomOnClick may come before or after binding.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallatro.traveller.DTO.car.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.utilities.Utils;

import java.util.ArrayList;

/**
 * Lists car offer search results. Each row shows route, date and time, car, seats and amount, and
 * its enquiry button hands that row's Result to the registered CustomOnClick.
 */
public class SearchCarAdapter extends RecyclerView.Adapter<SearchCarAdapter.ViewHolder> {

    /**
     * The inner ViewHolder needs this context for fonts, and its application object must be a
     * CentralApp.
     */
    Context context;
    /**
     * Written fully qualified although Result is imported; both names refer to the same class.
     */
    private ArrayList<com.vallatro.traveller.DTO.car.Result> carResults;
    private CustomOnClick clickListener;

    /**
     * The holder is non-static so it can reach the adapter's context when setting typefaces.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView fromCity;
        TextView toCity;
        TextView date;
        TextView carType;
        TextView passengers;
        TextView amount;
        Button enquiryButton;

        public ViewHolder(View view) {
            super(view);
            fromCity = (TextView) view.findViewById(R.id.from_city);
            toCity = (TextView) view.findViewById(R.id.to_city);
            date = (TextView) view.findViewById(R.id.date);
            carType = (TextView) view.findViewById(R.id.car_type);
            passengers = (TextView) view.findViewById(R.id.passengers);
            amount = (TextView) view.findViewById(R.id.amount);
            enquiryButton = (Button) view.findViewById(R.id.enquiry_button);

            fromCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            carType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            passengers.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            amount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            enquiryButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        }
    }

    public SearchCarAdapter(Context context, ArrayList<Result> carResults) {
        this.context = context;
        this.carResults = carResults;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_search_row, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Result result = carResults.get(position);
        holder.fromCity.setText(result.getFromcity());
        holder.toCity.setText(result.getTocity());
        // The formatted journey date and the raw pickup time are joined with two spaces, so the
        // time is shown exactly as the server sent it.
        holder.date.setText(Utils.changeDateOriginalFormatWithNew(result.getJourneyDate()) + "  " + result.getPickupTime());
        holder.carType.setText(result.getCartype());
        // Offers carry their seat count, as in the posted car dialog.
        holder.passengers.setText(result.getSeatcapacity());
        // The amount is shown as received, with no currency or number formatting.
        holder.amount.setText(result.getAmount());

        holder.enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing before a listener is set; when one is set, the result is read
                // from the list again at the moment of the tap.
                if (clickListener != null) clickListener.onClick(view, carResults.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list, so whoever changes the list must then call a notify method.
        return carResults.size();
    }

    public void setCustomOnClick(CustomOnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomOnClick {
        void onClick(View view, com.vallatro.traveller.DTO.car.Result result);
    }
}
