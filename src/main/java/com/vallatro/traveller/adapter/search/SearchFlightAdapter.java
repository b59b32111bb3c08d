/*
 * Renders flight search results as RecyclerView rows: tour and route type, from and to city,
 * departure date, adult, child and infant counts, class with airline, and an enquiry button. The
 * holder resolves its views and typefaces once per inflated row. onBindViewHolder refills every
 * field each time a row is reused for a position. Enquiry taps go through the optional
 * CustomOnClick listener, which receives the tapped row's Result.
 */
package com.vallatro.traveller.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.vallatro.traveller.DTO.flight.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;

import java.util.ArrayList;

public class SearchFlightAdapter extends RecyclerView.Adapter<SearchFlightAdapter.ViewHolder> {

    /**
     * Package-visible so the inner ViewHolder can reach the CentralApp application for typefaces.
     * The constructor sets it, so it is in place before any holder is built.
     */
    Context context;
    private ArrayList<com.vallatro.traveller.DTO.flight.Result> flightResults;
    private CustomOnClick clickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tourAndRouteType;
        TextView fromCity;
        TextView toCity;
        TextView date;
        TextView adultCount;
        TextView childCount;
        TextView infantCount;
        TextView classAndAirline;
        Button enquiryButton;

        public ViewHolder(View view) {
            super(view);
            tourAndRouteType = (TextView) view.findViewById(R.id.tour_and_route_type);
            fromCity = (TextView) view.findViewById(R.id.from_city);
            toCity = (TextView) view.findViewById(R.id.to_city);
            date = (TextView) view.findViewById(R.id.date);
            adultCount = (TextView) view.findViewById(R.id.adult_count);
            childCount = (TextView) view.findViewById(R.id.child_cout);
            infantCount = (TextView) view.findViewById(R.id.infant_count);
            classAndAirline = (TextView) view.findViewById(R.id.class_and_airline);
            enquiryButton=(Button)view.findViewById(R.id.enquiry_button);

            // The typefaces come from the application behind the adapter's context. The enquiry
            // button gets the medium face and every text field gets the light one.
            tourAndRouteType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            fromCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            toCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            adultCount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            childCount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            infantCount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            classAndAirline.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            enquiryButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());

        }
    }

    public SearchFlightAdapter(Context context, ArrayList<com.vallatro.traveller.DTO.flight.Result> flightResults) {
        this.context = context;
        this.flightResults = flightResults;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_search_row, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Paired fields are joined with two spaces, so a tour type X and a route type Y show as "X
        // Y". Class and airline below are joined the same way.
        holder.tourAndRouteType.setText(flightResults.get(position).getTourtype() + "  " + flightResults.get(position).getRoutetype());
        holder.fromCity.setText(flightResults.get(position).getFromcityname());
        holder.toCity.setText(flightResults.get(position).getTocityname());
        holder.date.setText(flightResults.get(position).getDepartdate());
        holder.adultCount.setText(flightResults.get(position).getAdult());
        holder.childCount.setText(flightResults.get(position).getChild());
        holder.infantCount.setText(flightResults.get(position).getInfant());
        holder.classAndAirline.setText(flightResults.get(position).getAirclass()+"  "+flightResults.get(position).getAirline());

       // A new listener is set on every bind and replaces the one from the holder's previous
       // position. A recycled button therefore reports the position it was last bound to, not an
       // older row.
       holder.enquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap is ignored. The field is read when the tap
                // happens, not when the row is bound.
                if (clickListener != null) clickListener.onClick(view, flightResults.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so the row count follows the caller's list. The caller
        // must notify the adapter after changing it.
        return flightResults.size();
    }

    /**
     * Only one listener is kept. A new call replaces the previous one, and passing null turns
     * enquiry taps off.
     */
    public void setCustomOnClick(CustomOnClick clickListener) {
        this.clickListener = clickListener;
    }

    public interface CustomOnClick {
        void onClick(View view, com.vallatro.traveller.DTO.flight.Result result);
    }
}
