/*
 * Lists car service enquiries as RecyclerView rows that show route, journey date, pickup time and
 * a notification badge. The status button and badge are colored by the enquiry's status id.
 * Tapping the status button opens a dialog, built by showCarDialog, with the enquiry's full
 * details. In that dialog, ok only closes it. Cancel closes it and, when the hosting context is
 * the customer or agent home activity, opens ChattingWindowActivity for the enquiry with the
 * matching role. The constructor's context serves for resources, typefaces, the dialog and that
 * navigation.
 */
package com.vallatro.traveller.adapter.service;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallatro.traveller.DTO.services.car.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.ChattingWindowActivity;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.ArrayList;

public class ServiceCarAdapter extends RecyclerView.Adapter<ServiceCarAdapter.ViewHolder> {

    /**
     * Hosts the dialog and decides the chat role, so it should be the hosting activity. Its
     * application must be a CentralApp for the typeface casts.
     */
    private Context context;
    private ArrayList<com.vallatro.traveller.DTO.services.car.Result> serviceResults;

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircularTextView notificationBadge;
        ImageButton statusButton;

        TextView fromLocation;
        TextView toLocation;
        TextView toLocationLabel;

        TextView date;
        TextView time;

        public ViewHolder(View view) {
            super(view);

            notificationBadge = (CircularTextView) view.findViewById(R.id.circularTextView);
            statusButton = (ImageButton) view.findViewById(R.id.button);

            fromLocation = (TextView) view.findViewById(R.id.from_location);
            toLocation = (TextView) view.findViewById(R.id.to_location);
            toLocationLabel = (TextView) view.findViewById(R.id.to_location_label);

            date = (TextView) view.findViewById(R.id.date);
            time = (TextView) view.findViewById(R.id.time);

            // Stroke width and fill are set once per holder. Only the stroke and text colors
            // change per bind, following the status.
            notificationBadge.setStrokeWidth(1);
            notificationBadge.setSolidColor("#ffffff");

            fromLocation.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toLocation.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            toLocationLabel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            time.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        }
    }

    public ServiceCarAdapter(Context context, ArrayList<com.vallatro.traveller.DTO.services.car.Result> serviceResults) {
        this.context = context;
        this.serviceResults = serviceResults;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_service_row, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The listener is replaced on each bind, so the dialog shows the item this holder was last
        // bound to.
        viewHolder.statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCarDialog(serviceResults.get(position));
            }
        });

        // Status ids are matched ignoring case, and a null id throws here. Id "1" and any
        // unmatched id get identical styling, while "2" and "4" each get their own drawable and
        // badge color; for example, "4" sets stroke and text to #8DC53F. Every branch sets all
        // three properties, so a recycled holder never keeps the previous row's colors.
        if (serviceResults.get(position).getStatusId().equalsIgnoreCase("1")) {
            viewHolder.statusButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            viewHolder.notificationBadge.setStrokeColor("#757575");
            viewHolder.notificationBadge.setTextColor("#757575");
        } else if (serviceResults.get(position).getStatusId().equalsIgnoreCase("2")) {
            viewHolder.statusButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            viewHolder.notificationBadge.setStrokeColor("#C32A4C");
            viewHolder.notificationBadge.setTextColor("#C32A4C");
        } else if (serviceResults.get(position).getStatusId().equalsIgnoreCase("4")) {
            viewHolder.statusButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            viewHolder.notificationBadge.setStrokeColor("#8DC53F");
            viewHolder.notificationBadge.setTextColor("#8DC53F");
        } else {
            viewHolder.statusButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            viewHolder.notificationBadge.setStrokeColor("#757575");
            viewHolder.notificationBadge.setTextColor("#757575");
        }

        // The null test comes first so that equalsIgnoreCase never runs on null. A count of null,
        // empty or "0" hides the badge, and any other text, such as "3", shows it. Visibility is
        // set in both branches so that a reused holder does not keep the last row's state.
        if (serviceResults.get(position).getNotificationCount() == null ||
                serviceResults.get(position).getNotificationCount().equalsIgnoreCase("") ||
                serviceResults.get(position).getNotificationCount().equalsIgnoreCase("0")) {
            viewHolder.notificationBadge.setVisibility(View.GONE);
        } else {
            viewHolder.notificationBadge.setVisibility(View.VISIBLE);
        }

        viewHolder.fromLocation.setText(serviceResults.get(position).getFromcity());
        viewHolder.toLocation.setText(serviceResults.get(position).getTocity());
        // The journey date is reformatted by Utils before display, while the pickup time is shown
        // as stored.
        viewHolder.date.setText(Utils.changeDateOriginalFormatWithNew(serviceResults.get(position).getJourneyDate()));
        viewHolder.time.setText(serviceResults.get(position).getPickupTime());

        // The badge text is set on every bind, whether or not the badge is visible, so a reused
        // holder never carries the previous row's count.
        viewHolder.notificationBadge.setText(serviceResults.get(position).getNotificationCount());
    }

    @Override
    public int getItemCount() {
        return serviceResults.size();
    }

    /**
     * Takes an Object and casts it to the car Result, so any other type throws ClassCastException.
     * Each call builds a new Dialog on the adapter's context, which therefore has to be able to
     * host a window, such as an activity.
     */
    private void showCarDialog(Object item) {
        final com.vallatro.traveller.DTO.services.car.Result result = (com.vallatro.traveller.DTO.services.car.Result) item;

        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, because Android rejects
        // requestWindowFeature once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.car_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The window's current attributes are copied first so that only width, height and gravity
        // change. The dialog then spans the screen width, fits its content in height and sits
        // centered.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);

        final Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        final Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("Activity ", " " + String.valueOf(context));
                dialog.dismiss();
                // The chat opens only for these two activity types; in any other context, cancel
                // just closes the dialog. Both branches pass the same enquiry id and the "car"
                // fragment value, and differ only in the role they put under ROLE_KEY.
                if (context instanceof CustomerHomeFragmentActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "car");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);
                } else if (context instanceof AgentHomeFragmentActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "car");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);
                }
            }
        });

        TextView fromLocation = (TextView) dialog.findViewById(R.id.from_city);
        TextView toLocation = (TextView) dialog.findViewById(R.id.to_city);

        TextView dateAndTime = (TextView) dialog.findViewById(R.id.date_n_time);

        TextView pickUpPoint = (TextView) dialog.findViewById(R.id.pickup_point);
        TextView dropPoint = (TextView) dialog.findViewById(R.id.drop_point);

        TextView carName = (TextView) dialog.findViewById(R.id.car_name);
        TextView totalPassenger = (TextView) dialog.findViewById(R.id.total_passengers);

        // Each cast assumes the application is a CentralApp. The two city fields and both buttons
        // use the medium face, and the other fields use the light one.
        pickUpPoint.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoLight());
        fromLocation.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoMedium());
        toLocation.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoMedium());
        dropPoint.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoLight());
        carName.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoLight());
        totalPassenger.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoLight());
        dateAndTime.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoLight());
        okBtn.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoMedium());
        cancelBtn.setTypeface(((CentralApp) this.context.getApplicationContext()).getRobotoMedium());

        pickUpPoint.setText(result.getPickupPoint());
        dropPoint.setText(result.getDropPoint());
        fromLocation.setText(result.getFromcity());
        toLocation.setText(result.getTocity());
        carName.setText(result.getCartype());
        totalPassenger.setText(result.getPassengers());
        // Date and time share one field, separated by a fixed run of spaces, so the date
        // reformatted by Utils and the raw pickup time sit apart on one line.
        dateAndTime.setText(Utils.changeDateOriginalFormatWithNew(result.getJourneyDate()) + "                 " + result.getPickupTime());
        // Shown only after every view is filled, so the dialog never appears with empty fields.
        dialog.show();
    }

}
