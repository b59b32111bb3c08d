/*
 * Lists posted flight offers, colouring each row's action button and badge by status and showing
 * the from and to cities, the departure date and a one-way or round-trip label. Tapping a row's
 * button opens a read-only details dialog with the route, traveller counts, class, airline, amount
 * and expiry date. Its Edit button hands the Result to the EditRoundWayOffer activity as a
 * Parcelable under the key "postedData". Editing happens in that activity, so this adapter makes
 * no network calls.
 */
package com.vallatro.traveller.adapter.posted;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatro.traveller.DTO.services.flight.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.app.agent.offersPostNEdit.flight.EditRoundWayOffer;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.ArrayList;

public class PostedFlightAdapter extends RecyclerView.Adapter<PostedFlightAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Result> offers;

    /**
     * The context is used for dialogs, resources and starting the edit activity. Its application
     * context must be a CentralApp for the typeface casts. The offer list is kept by reference.
     */
    public PostedFlightAdapter(Context context, ArrayList<Result> offers) {
        this.context = context;
        this.offers = offers;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        CircularTextView notificationBadge;
        TextView fromCityView, toCityView, dateView, timeView, routeTypeView;
        ImageButton actionButton;

        public ViewHolder(View itemView) {
            super(itemView);

            notificationBadge = (CircularTextView) itemView.findViewById(R.id.circularTextView);
            actionButton = (ImageButton) itemView.findViewById(R.id.button);
            fromCityView = (TextView) itemView.findViewById(R.id.from_city);
            toCityView = (TextView) itemView.findViewById(R.id.tocity);
            dateView = (TextView) itemView.findViewById(R.id.date);
            timeView = (TextView) itemView.findViewById(R.id.time);
            routeTypeView = (TextView) itemView.findViewById(R.id.one_round_way);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            fromCityView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toCityView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            dateView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            timeView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

            // Always hidden. The route type is shown in timeView during binding instead.
            routeTypeView.setVisibility(View.GONE);

            // Only an initial value: every status branch in onBindViewHolder replaces it.
            actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_yellow));

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captures the bind-time position and reads offers at that index when clicked.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferDetailsDialog(offers.get(position));
            }
        });

        // Status "2" is red and "4" is green. "1" and any other value are grey. Each branch sets
        // the background, stroke and text colour, so recycled holders are fully reset.
        if (offers.get(position).getStatusId().equalsIgnoreCase("1")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        } else if (offers.get(position).getStatusId().equalsIgnoreCase("2")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.notificationBadge.setStrokeColor("#C32A4C");
            holder.notificationBadge.setTextColor("#C32A4C");
        } else if (offers.get(position).getStatusId().equalsIgnoreCase("4")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.notificationBadge.setStrokeColor("#8DC53F");
            holder.notificationBadge.setTextColor("#8DC53F");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        }


        // The badge shows the unread count and is hidden when the count is null, empty or "0".
        // Both branches set visibility, so a recycled holder doesn't keep the old state.
        if (offers.get(position).getNotificationCount() == null || offers.get(position).getNotificationCount().equalsIgnoreCase("") || offers.get(position).getNotificationCount().equalsIgnoreCase("0")) {
            holder.notificationBadge.setVisibility(View.GONE);
        } else {
            holder.notificationBadge.setVisibility(View.VISIBLE);
        }
        // The count is set even when the badge is hidden, so a later visible state shows current
        // text.
        holder.notificationBadge.setText(offers.get(position).getNotificationCount());

        holder.fromCityView.setText(offers.get(position).getFromcity());
        holder.toCityView.setText(offers.get(position).getTocity());
        holder.dateView.setText(Utils.changeDateOriginalFormatWithNew(offers.get(position).getDepartdate()));
        // Only "round trip", ignoring case, gives "Round Trip". Any other value, including an
        // unrecognised one, is labelled "One Way".
        if (offers.get(position).getRoutetype().equalsIgnoreCase("round trip")) {
            holder.timeView.setText("Round Trip");
        } else {
            holder.timeView.setText("One Way");
        }
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    /**
     * Casts its argument to the flight Result. The dialog is titleless, closes on back or an
     * outside touch, and spans the screen width with the copied window attributes. OK only
     * dismisses it. Edit, which reuses the cancel_btn view, dismisses it first and then starts the
     * edit activity.
     */
    private void showOfferDetailsDialog(Object data) {

        final Result result = (Result) data;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flight_service_dialog);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        Button okButton = (Button) dialog.findViewById(R.id.ok_btn);
        Button editButton = (Button) dialog.findViewById(R.id.cancel_btn);
        editButton.setText("Edit");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // The receiving activity must read the offer back under this same "postedData"
                // key.
                bundle.putParcelable("postedData", result);
                ComponentUtils.startAnotherActivity(context, EditRoundWayOffer.class, bundle);

            }
        });

        TextView tourRouteTypeTextView = (TextView) dialog.findViewById(R.id.tour_route_type);
        TextView fromCityTextView = (TextView) dialog.findViewById(R.id.from_city);
        TextView toCityTextView = (TextView) dialog.findViewById(R.id.to_city);
        TextView dateNTime = (TextView) dialog.findViewById(R.id.date_n_time);
        TextView travellerAdultsTextView = (TextView) dialog.findViewById(R.id.adults);
        TextView travellerChildsTextView = (TextView) dialog.findViewById(R.id.childs);
        TextView travellerInfantsTextView = (TextView) dialog.findViewById(R.id.infants);
        TextView classAirlineTextView = (TextView) dialog.findViewById(R.id.class_and_airline);
        TextView amountTextView = (TextView) dialog.findViewById(R.id.amount);
        TextView expiryDateTextView = (TextView) dialog.findViewById(R.id.expiry_date);

        // Both lines are always shown here: there is no empty check, unlike the currency dialog's
        // expiry and rate lines.
        amountTextView.setVisibility(View.VISIBLE);
        expiryDateTextView.setVisibility(View.VISIBLE);

        tourRouteTypeTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        fromCityTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        toCityTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        travellerAdultsTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        travellerChildsTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        travellerInfantsTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        classAirlineTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        dateNTime.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        okButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        editButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        amountTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        expiryDateTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        tourRouteTypeTextView.setText(result.getTourtype());
        fromCityTextView.setText(result.getFromcity());
        toCityTextView.setText(result.getTocity());
        travellerAdultsTextView.setText(result.getAdult());
        travellerChildsTextView.setText(result.getChild());
        travellerInfantsTextView.setText(result.getInfant());
        // Class and airline are joined by three spaces, for example "Economy   SomeAir".
        classAirlineTextView.setText(result.getAirclass() + "   " + result.getAirline());
        // The fixed run of spaces pads the converted departure date away from the raw route type
        // on the same line.
        dateNTime.setText(Utils.changeDateOriginalFormatWithNew(result.getDepartdate()) + "                 " + result.getRoutetype());


        amountTextView.setText("Selling Amount Offered - " + result.getTicketAmount());
        // The ticket expiry date goes through the same display conversion as the departure date.
        expiryDateTextView.setText("Expiry Date - " + Utils.changeDateOriginalFormatWithNew(result.getTicketExpiryDate()));


        dialog.show();
    }


}
