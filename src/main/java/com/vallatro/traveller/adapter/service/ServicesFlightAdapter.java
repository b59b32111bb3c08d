/*
 * Shows flight enquiry results as RecyclerView rows and opens a detail dialog for a tapped row.
 * Each row's button and badge colours come from the result's status id, and the badge hides when
 * the notification count is null, empty or "0". Tapping the action button builds a dialog from the
 * same Result. The dialog's cancel button dismisses it and, when the context is the customer or
 * agent home activity, starts ChattingWindowActivity with a role, the enquiry id and "flight". The
 * adapter keeps the list reference it is given, so getItemCount follows later changes to that
 * list.
 */
package com.vallatro.traveller.adapter.service;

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
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.ChattingWindowActivity;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.ArrayList;

public class ServicesFlightAdapter extends RecyclerView.Adapter<ServicesFlightAdapter.ViewHolder> {

    /**
     * Rows in display order; the bound position indexes straight into this list, so it must not be
     * null when the RecyclerView asks for the item count.
     */
    private ArrayList<Result> results;
    /**
     * Used for resources, for the fonts read through CentralApp, as the dialog's owner, and in the
     * instanceof checks that choose the chat role. Its application context must be a CentralApp,
     * or the typeface casts fail.
     */
    private Context context;

    public ServicesFlightAdapter( Context context,ArrayList<Result> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the row gets the parent's layout params, but with
        // attachToRoot false, because RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_service_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The listener is replaced on every bind, and the click reads the result at the position
        // captured for that bind.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showFlightDialog(results.get(position));

            }
        });

        // Status "1" gives grey, "2" red and "4" green, and any other value falls to grey. Every
        // branch sets both the button background and the badge colours, so a recycled row never
        // keeps the colours of its earlier item.
        if(results.get(position).getStatusId().equalsIgnoreCase("1")){
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        }else if(results.get(position).getStatusId().equalsIgnoreCase("2")){
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.notificationBadge.setStrokeColor("#C32A4C");
            holder.notificationBadge.setTextColor("#C32A4C");
        }else if(results.get(position).getStatusId().equalsIgnoreCase("4")){
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.notificationBadge.setStrokeColor("#8DC53F");
            holder.notificationBadge.setTextColor("#8DC53F");
        }else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        }

        // The null test comes first so equalsIgnoreCase is never called on a null count. For
        // example, "0" hides the badge and "3" shows it.
        if(results.get(position).getNotificationCount() == null ||results.get(position).getNotificationCount().equalsIgnoreCase("")
                ||results.get(position).getNotificationCount().equalsIgnoreCase("0")){
            holder.notificationBadge.setVisibility(View.GONE);
        } else {
            // recycled rows may have the badge hidden from an earlier binding
            holder.notificationBadge.setVisibility(View.VISIBLE);
        }

        holder.fromCity.setText(results.get(position).getFromcity());
        holder.toCity.setText(results.get(position).getTocity());
        // The raw departure date is passed through Utils.changeDateOriginalFormatWithNew before it
        // is shown.
        holder.departDate.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getDepartdate()));
        holder.departType.setText(results.get(position).getDeparttype());
        // Only a case-insensitive "round trip" gives "Round Trip". Every other route type,
        // whatever its spelling, is shown as "One Way".
        if(results.get(position).getRoutetype().equalsIgnoreCase("round trip")){
            holder.routeType.setText("Round Trip");
        }else {
            holder.routeType.setText("One Way");
        }
        // The count text is set even when the badge is hidden, so the text is already current once
        // a later bind shows it.
        holder.notificationBadge.setText(results.get(position).getNotificationCount());

    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Not static, because the constructor reads the adapter's context to load the fonts.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CircularTextView notificationBadge;
        ImageButton actionButton;
        TextView fromCity;
        TextView toCity;
        TextView departDate;
        TextView departType;
        TextView routeType;


        public ViewHolder(View view) {
            super(view);
            notificationBadge = (CircularTextView)view.findViewById(R.id.circularTextView);
            actionButton = (ImageButton)view.findViewById(R.id.button);
            fromCity = (TextView)view.findViewById(R.id.from_city);
            toCity = (TextView)view.findViewById(R.id.tocity);
            departDate = (TextView)view.findViewById(R.id.date);
            departType = (TextView)view.findViewById(R.id.time);
            routeType = (TextView)view.findViewById(R.id.one_round_way);

            // Styling that is the same for every row is applied once per holder here. The status
            // colours change per item, so they are set in onBindViewHolder.
            notificationBadge.setStrokeWidth(1);
            notificationBadge.setSolidColor("#ffffff");

            // Typefaces are set when the holder is built, so recycled rows keep them without
            // another lookup on each bind.
            fromCity.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());
            toCity.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());

            departDate.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
            departType.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
            routeType.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());



        }

    }

    /**
     * Takes an Object and casts it to Result, so any other type throws ClassCastException.
     */
    private void  showFlightDialog(Object obj) {
        final Result result = (Result) obj;
        final Dialog dialog = new Dialog(context);
        // Android needs requestWindowFeature to be called before setContentView, so the no-title
        // flag must stay ahead of the layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.flight_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The window's current attributes are copied first, so only the width, height and gravity
        // change: full width, height wrapped to the content, centred.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        final Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        final Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);
        // OK only closes the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog is closed before the chat screen starts. With any context other than the two
        // home activities, Cancel only closes it.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(context instanceof CustomerHomeFragmentActivity){
                    Bundle mybundle = new Bundle();
                    mybundle.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
                    // ChattingWindowActivity reads these two extras in onCreate; "flight" selects
                    // its flight chat endpoints.
                    mybundle.putString("enquiryId",result.getId());
                    mybundle.putString("fragment","flight");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, mybundle);

                }else if(context instanceof AgentHomeFragmentActivity){
                    Bundle mybundle = new Bundle();
                    mybundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                    mybundle.putString("enquiryId",result.getId());
                    mybundle.putString("fragment","flight");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, mybundle);
                }

            }
        });

        final TextView tour_route_type = (TextView) dialog.findViewById(R.id.tour_route_type);
        final TextView from_city = (TextView) dialog.findViewById(R.id.from_city);
        final TextView to_city = (TextView) dialog.findViewById(R.id.to_city);
        final TextView date_n_time = (TextView) dialog.findViewById(R.id.date_n_time);
        final TextView arrival_date_n_time = (TextView) dialog.findViewById(R.id.arrival_date_n_time);
        final TextView adults = (TextView) dialog.findViewById(R.id.adults);
        final TextView childs = (TextView) dialog.findViewById(R.id.childs);
        final TextView infants = (TextView) dialog.findViewById(R.id.infants);
        final TextView class_and_airline = (TextView) dialog.findViewById(R.id.class_and_airline);
        final LinearLayout adultChildInfant = (LinearLayout) dialog.findViewById(R.id.adult_child_infant_drawables);

        // These views are made visible here whatever their visibility is in the layout.
        adults.setVisibility(View.VISIBLE);
        childs.setVisibility(View.VISIBLE);
        infants.setVisibility(View.VISIBLE);
        adultChildInfant.setVisibility(View.VISIBLE);

        tour_route_type.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        from_city.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());
        to_city.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());
        adults.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        childs.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        infants.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        class_and_airline.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        date_n_time.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        ok.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());
        cancel.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoMedium());
        arrival_date_n_time.setTypeface(((CentralApp)context.getApplicationContext()).getRobotoLight());
        arrival_date_n_time.setVisibility(View.VISIBLE);

        tour_route_type.setText(result.getTourtype());
        from_city.setText(result.getFromcity());
        to_city.setText(result.getTocity());
        adults.setText(result.getAdult());
        childs.setText(result.getChild());
        infants.setText(result.getInfant());
        // Class and airline share one TextView, separated by a fixed run of spaces.
        class_and_airline.setText(result.getAirclass() + "                 " + result.getAirline());
        // The text reads "Departure Time - ", then the formatted departure date, two spaces and
        // the departure type.
        date_n_time.setText("Departure Time - " + Utils.changeDateOriginalFormatWithNew(result.getDepartdate()) + "  " + result.getDeparttype());
        // The arrival line is built the same way from the return date and return type, and it is
        // always shown.
        arrival_date_n_time.setText("Arrival Time - " + Utils.changeDateOriginalFormatWithNew(result.getReturndate()) + "  " + result.getReturntype());



        dialog.show();
    }
}
