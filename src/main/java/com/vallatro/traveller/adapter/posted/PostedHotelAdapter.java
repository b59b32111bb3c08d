/*
 * Shows posted hotel offers as rows with city, check-in and check-out dates, hotel type and a
 * notification badge, colour-coded by offer status. Tapping a row's action button opens a
 * full-width detail dialog built from the same Result: its OK button only dismisses the dialog,
 * and its second button, relabelled Edit, passes the offer on. Row views are found and given fonts
 * once in the ViewHolder, while every colour, visibility and text is set again on each bind so
 * recycled rows carry nothing over.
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
import android.widget.TextView;

import com.vallatro.traveller.DTO.services.hotel.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.app.agent.offersPostNEdit.hotel.EditHotelActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.ArrayList;

/**
 * Lists posted hotel offers. The detail dialog's "Edit" button opens EditHotelActivity with the
 * offer passed as a parcelable under "postedData".
 */
public class PostedHotelAdapter extends RecyclerView.Adapter<PostedHotelAdapter.ViewHolder> {

    private ArrayList<Result> hotels;
    /**
     * Serves resources, fonts and the detail dialog; a Dialog needs a context that can add
     * windows, such as an Activity.
     */
    private Context context;

    public PostedHotelAdapter(Context context, ArrayList<Result> hotels) {
        this.context = context;
        this.hotels = hotels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from hotel_service_row without attaching, and the ViewHolder then
        // looks up its views inside that row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The variable is final so the click listener captures the offer bound now; each bind
        // replaces the listener, so a recycled row opens its current offer.
        final Result result = hotels.get(position);
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHotelDialog(result);
            }
        });

        // Status "2" gives red, "4" gives green and any other value gives grey; every branch sets
        // both the button background and the badge colours, so a recycled row never keeps the
        // previous row's look.
        if (result.getStatusId().equalsIgnoreCase("2")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.badge.setStrokeColor("#C32A4C");
            holder.badge.setTextColor("#C32A4C");
        } else if (result.getStatusId().equalsIgnoreCase("4")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.badge.setStrokeColor("#8DC53F");
            holder.badge.setTextColor("#8DC53F");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.badge.setStrokeColor("#757575");
            holder.badge.setTextColor("#757575");
        }

        // A null, empty or "0" count hides the badge and any other text, for example "3", shows
        // it; both branches run on every bind, so visibility is reset on recycled rows.
        if (result.getNotificationCount() == null || result.getNotificationCount().equalsIgnoreCase("") || result.getNotificationCount().equalsIgnoreCase("0")) {
            holder.badge.setVisibility(View.GONE);
        } else {
            holder.badge.setVisibility(View.VISIBLE);
        }
        holder.badge.setText(result.getNotificationCount());
        holder.location.setText(result.getHotelcity());
        // These dates use the same formatter as the dialog's dates, so the row and the dialog show
        // them alike.
        holder.checkInDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckInDate()));
        holder.checkOutDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckOutDate()));
        holder.hotelType.setText(result.getHoteltype());
    }

    @Override
    public int getItemCount() {
        return hotels.size();
    }

    /**
     * Finds the row views and sets the badge's stroke width, white fill and the fonts once per
     * holder; the colours for each offer are left to onBindViewHolder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        CircularTextView badge;
        ImageButton actionButton;
        TextView location;
        TextView checkInDate;
        TextView checkOutDate;
        TextView hotelType;

        public ViewHolder(View itemView) {
            super(itemView);
            badge = (CircularTextView) itemView.findViewById(R.id.circularTextView);
            actionButton = (ImageButton) itemView.findViewById(R.id.button);
            location = (TextView) itemView.findViewById(R.id.location);
            checkInDate = (TextView) itemView.findViewById(R.id.check_in_date);
            checkOutDate = (TextView) itemView.findViewById(R.id.check_out_date);
            hotelType = (TextView) itemView.findViewById(R.id.hotel_type);
            badge.setStrokeWidth(1);
            badge.setSolidColor("#ffffff");
            location.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            checkInDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            checkOutDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            hotelType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        }
    }

    /**
     * Builds a new Dialog on each tap; nothing keeps a reference to it after show, and both
     * buttons close it through the captured final variable.
     */
    private void showHotelDialog(final Result result) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hotel_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Copying the window's current attributes first keeps its other settings, so only the size
        // and gravity change: full width, as tall as its content, and centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        // The layout's cancel button is reused as the Edit button in this dialog.
        cancelBtn.setText("Edit");
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the edit screen starts, so it is not still over
                // this list when the user comes back.
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // putParcelable compiles only because Result is Parcelable, and the whole offer
                // goes to the edit screen rather than just an id.
                bundle.putParcelable("postedData", result);
                ComponentUtils.startAnotherActivity(context, EditHotelActivity.class, bundle);
            }
        });

        TextView tourRouteType = (TextView) dialog.findViewById(R.id.tour_route_type);
        TextView noOfRooms = (TextView) dialog.findViewById(R.id.no_of_rooms);
        TextView adults = (TextView) dialog.findViewById(R.id.adults);
        TextView childs = (TextView) dialog.findViewById(R.id.childs);
        TextView checkInDate = (TextView) dialog.findViewById(R.id.check_in_date);
        TextView checkOutDate = (TextView) dialog.findViewById(R.id.check_out_date);
        TextView stateNCity = (TextView) dialog.findViewById(R.id.state_n_city);
        TextView mealPlan = (TextView) dialog.findViewById(R.id.meal_plan);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);
        TextView expiryDate = (TextView) dialog.findViewById(R.id.expiry_date);
        // Price range and ratings are the customer's wishes; an offer shows amount and expiry.
        dialog.findViewById(R.id.price_range).setVisibility(View.GONE);
        dialog.findViewById(R.id.ratings).setVisibility(View.GONE);
        // These are set visible explicitly instead of relying on the layout's default state.
        amount.setVisibility(View.VISIBLE);
        expiryDate.setVisibility(View.VISIBLE);

        tourRouteType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        noOfRooms.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        adults.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        childs.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        checkInDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        checkOutDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        stateNCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        mealPlan.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        amount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        expiryDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        okBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        cancelBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());

        tourRouteType.setText(result.getHoteltype());
        noOfRooms.setText(result.getNoOfRooms());
        adults.setText(result.getAdult());
        childs.setText(result.getChild());
        checkInDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckInDate()));
        checkOutDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckOutDate()));
        mealPlan.setText(result.getMealPlan());
        // The amount is appended exactly as received, after a fixed label and with no number
        // formatting.
        amount.setText("Selling Amount Offered - " + result.getAmount());
        expiryDate.setText("Expiry Date - " + Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()));
        // With location "Goa" and city "Panaji" the text becomes "Goa - Panaji"; with a null or
        // empty location only the city is shown, with no leading separator.
        StringBuilder builder = new StringBuilder("");
        if (result.getLocation() != null && !result.getLocation().equalsIgnoreCase("")) {
            builder.append(result.getLocation());
            builder.append(" - ");
        }
        builder.append(result.getHotelcity());
        stateNCity.setText(builder.toString());

        dialog.show();
    }
}
