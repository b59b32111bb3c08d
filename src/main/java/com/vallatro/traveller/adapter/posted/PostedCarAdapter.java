/*
 * Binds posted car offers to RecyclerView rows built from car_service_row. Each row's action
 * button and badge are coloured by status ID, and the row shows the from and to cities, the
 * formatted journey date and the raw pickup time. The action button opens a details dialog for
 * that offer. In the dialog, OK only closes it, while Edit passes the whole Result under
 * "postedData" to EditCarActivity. The constructor's Context supplies drawables, the dialog and
 * typefaces, and its application context must be a CentralApp.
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

import com.vallatro.traveller.DTO.services.car.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.app.agent.offersPostNEdit.car.EditCarActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.ArrayList;

public class PostedCarAdapter extends RecyclerView.Adapter<PostedCarAdapter.ViewHolder> {

    /**
     * Backing list read by position on every bind and by getItemCount; the adapter keeps the
     * caller's reference rather than a copy.
     */
    private ArrayList<Result> cars;
    private Context context;

    public PostedCarAdapter(Context context, ArrayList<Result> cars) {
        this.context = context;
        this.cars = cars;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A new listener is set on every bind, replacing whatever the recycled holder carried
        // before.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCarDialog(cars.get(position));
            }
        });

        // Same mapping as the currency rows: "2" is red, "4" is green, and "1" or any unmatched
        // status is grey. getStatusId() must not be null.
        if (cars.get(position).getStatusId().equalsIgnoreCase("1")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.badge.setStrokeColor("#757575");
            holder.badge.setTextColor("#757575");
        } else if (cars.get(position).getStatusId().equalsIgnoreCase("2")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.badge.setStrokeColor("#C32A4C");
            holder.badge.setTextColor("#C32A4C");
        } else if (cars.get(position).getStatusId().equalsIgnoreCase("4")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.badge.setStrokeColor("#8DC53F");
            holder.badge.setTextColor("#8DC53F");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.badge.setStrokeColor("#757575");
            holder.badge.setTextColor("#757575");
        }

        // The badge shows the unread count and is hidden for a null, empty or "0" count. Both
        // branches set visibility, so a recycled holder doesn't keep the old state.
        if (cars.get(position).getNotificationCount() == null || cars.get(position).getNotificationCount().equalsIgnoreCase("") || cars.get(position).getNotificationCount().equalsIgnoreCase("0"))
            holder.badge.setVisibility(View.GONE);
        else
            holder.badge.setVisibility(View.VISIBLE);
        // The count text is set even when the badge is hidden.
        holder.badge.setText(cars.get(position).getNotificationCount());

        holder.fromLocation.setText(cars.get(position).getFromcity());
        holder.toLocation.setText(cars.get(position).getTocity());
        // The journey date goes through the shared formatter, while the pickup time below is shown
        // as received.
        holder.date.setText(Utils.changeDateOriginalFormatWithNew(cars.get(position).getJourneyDate()));
        holder.time.setText(cars.get(position).getPickupTime());
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Non-static inner class so it can use the adapter's context; every view is looked up once
     * when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        CircularTextView badge;
        ImageButton actionButton;

        TextView fromLocation;
        TextView toLocation;
        TextView date;
        TextView time;
        TextView toLocationLabel;


        public ViewHolder(View itemView) {
            super(itemView);
            badge = itemView.findViewById(R.id.circularTextView);
            actionButton = itemView.findViewById(R.id.button);
            fromLocation = itemView.findViewById(R.id.from_location);
            toLocation = itemView.findViewById(R.id.to_location);
            toLocationLabel = itemView.findViewById(R.id.to_location_label);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            // Starts hidden; onBindViewHolder sets the final visibility for each row.
            badge.setVisibility(View.GONE);
            fromLocation.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toLocation.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toLocationLabel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            time.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            // Yellow is only the starting background, and each bind replaces it with the status
            // colour.
            actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_yellow));
        }
    }

    /**
     * Builds a new Dialog per tap; object must be a car Result, or the cast throws
     * ClassCastException.
     */
    private void showCarDialog(Object object) {
        final Result result = (Result) object;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.car_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current window attributes keeps the other settings, and only width, height
        // and gravity change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // set the custom dialog components - text and buttons
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        // The cancel button is relabelled Edit, and its listener opens the edit screen instead of
        // cancelling.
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
                dialog.dismiss();
                Bundle bundle = new Bundle();
                // putParcelable hands the whole Result to EditCarActivity under "postedData", so
                // the edit screen starts from the posted values.
                bundle.putParcelable("postedData", result);
                ComponentUtils.startAnotherActivity(context, EditCarActivity.class, bundle);
            }
        });

        TextView fromCity = (TextView) dialog.findViewById(R.id.from_city);
        TextView toCity = (TextView) dialog.findViewById(R.id.to_city);
        TextView dateAndTime = (TextView) dialog.findViewById(R.id.date_n_time);
        TextView pickupPoint = (TextView) dialog.findViewById(R.id.pickup_point);
        TextView dropPoint = (TextView) dialog.findViewById(R.id.drop_point);
        TextView carName = (TextView) dialog.findViewById(R.id.car_name);
        TextView totalPassengers = (TextView) dialog.findViewById(R.id.total_passengers);
        LinearLayout locPoints = (LinearLayout) dialog.findViewById(R.id.loc_points);
        TextView amount = (TextView) dialog.findViewById(R.id.amount);
        TextView expiryDate = (TextView) dialog.findViewById(R.id.expiry_date);
        // Amount and expiry are always shown here, unlike the currency dialog, which hides empty
        // values.
        amount.setVisibility(View.VISIBLE);
        expiryDate.setVisibility(View.VISIBLE);
        // The loc_points container is hidden unconditionally for this dialog.
        locPoints.setVisibility(View.GONE);

        totalPassengers.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        fromCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        toCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        carName.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        dateAndTime.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        okBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        cancelBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        amount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        expiryDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        pickupPoint.setText(result.getPickupPoint());
        dropPoint.setText(result.getDropPoint());
        fromCity.setText(result.getFromcity());
        toCity.setText(result.getTocity());
        carName.setText(result.getCartype());
        totalPassengers.setText(result.getSeatcapacity());
        // Formatted journey date, then a fixed run of spaces, then the pickup time, all on one
        // line.
        dateAndTime.setText(Utils.changeDateOriginalFormatWithNew(result.getJourneyDate()) + "                 " + result.getPickupTime());
        // The amount is appended as received after a fixed label; a null amount would print as
        // "null".
        amount.setText("Selling Amount Offered - " + result.getAmount());
        // An empty formatted date leaves just "Expiry Date - " with nothing after it.
        expiryDate.setText("Expiry Date - " + Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()));

        dialog.show();
    }
}
