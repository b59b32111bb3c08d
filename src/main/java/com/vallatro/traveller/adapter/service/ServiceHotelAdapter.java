/*
 * Renders hotel enquiry Result records as RecyclerView rows, each with a status-coloured action
 * button and a notification badge. Tapping the button opens a dialog with the stay's full details.
 * Each ViewHolder looks up its views and sets their fonts once. onBindViewHolder fills them per
 * position, and the button listener passes the current record to showHotelDialog. The adapter's
 * Context is shared by binding, fonts and the dialog, and its activity type picks the role sent
 * when the dialog hands off to the chat screen.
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

import com.vallatro.traveller.DTO.services.hotel.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.ChattingWindowActivity;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.List;

/**
 * Keeps a reference to the caller's list and reads it on every bind and in getItemCount, so the
 * list must not be null and changes show only after the caller notifies the adapter.
 */
public class ServiceHotelAdapter extends RecyclerView.Adapter<ServiceHotelAdapter.ViewHolder> {
    private List<Result> results;
    private Context context;
    /**
     * The Context hosts each Dialog, and its application context is cast to CentralApp for fonts,
     * so any other application class fails with ClassCastException.
     */
    public ServiceHotelAdapter(Context c,List<Result> order){
        context = c;
        results =order;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself; the parent is still
        // passed so the row root's layout params resolve.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hotel_service_row, viewGroup, false);

        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The position is captured at bind time, and the record is read only when the button is
        // clicked.
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHotelDialog(results.get(position));
            }
        });
        // Status id picks the button drawable and the badge colours: "1" and any unmatched value
        // share grey, "2" uses red and "4" green. Every branch sets all three, so recycled holders
        // keep nothing from another row. getStatusId must not be null.
        if(results.get(position).getStatusId().equalsIgnoreCase("1")){
            viewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            viewHolder.notificationBadge.setStrokeColor("#757575");
            viewHolder.notificationBadge.setTextColor("#757575");
        }else if(results.get(position).getStatusId().equalsIgnoreCase("2")){
            viewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            viewHolder.notificationBadge.setStrokeColor("#C32A4C");
            viewHolder.notificationBadge.setTextColor("#C32A4C");

        }else if(results.get(position).getStatusId().equalsIgnoreCase("4")){
            viewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            viewHolder.notificationBadge.setStrokeColor("#8DC53F");
            viewHolder.notificationBadge.setTextColor("#8DC53F");

        }else{
            viewHolder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            viewHolder.notificationBadge.setStrokeColor("#757575");
            viewHolder.notificationBadge.setTextColor("#757575");
        }
        // The badge is visible only for a count that is non-null, non-empty and not "0". For
        // example, "2" shows it, while null, "" or "0" hide it with GONE.
        if(results.get(position).getNotificationCount()!=null && !results.get(position).getNotificationCount().equalsIgnoreCase("") && !results.get(position).getNotificationCount().equalsIgnoreCase("0")) {
            // recycled holders may have the badge hidden from an earlier row
            viewHolder.notificationBadge.setVisibility(View.VISIBLE);
        }else{
            viewHolder.notificationBadge.setVisibility(View.GONE);
        }
        // The row shows only the hotel city, while the dialog prefixes it with the location when
        // one is present.
        viewHolder.location.setText(results.get(position).getHotelcity());
        // Both dates go through the same Utils conversion as the dialog, so the row and the dialog
        // show one format.
        viewHolder.checkInDate.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getCheckInDate()));
        viewHolder.checkOutDate.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getCheckOutDate()));
        // Text is set from the same count even when the badge is hidden, so a later bind that
        // shows it already has current text.
        viewHolder.notificationBadge.setText(results.get(position).getNotificationCount());
        viewHolder.hotelType.setText(results.get(position).getHoteltype());


    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Non-static inner class so it can use the adapter's context for fonts. Location uses the
     * medium font and the other fields the light one, set once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircularTextView notificationBadge;
        ImageButton actionButton;
        TextView location;
        TextView checkInDate;
        TextView checkOutDate;
        TextView  hotelType;

        public ViewHolder(View v) {
            super(v);
            notificationBadge = (CircularTextView) v.findViewById(R.id.circularTextView);
            actionButton=(ImageButton) v.findViewById(R.id.button);
            location=(TextView) v.findViewById(R.id.location);
            checkInDate=(TextView) v.findViewById(R.id.check_in_date);
            checkOutDate=(TextView) v.findViewById(R.id.check_out_date);
            hotelType=(TextView) v.findViewById(R.id.hotel_type);
            // Stroke width and white fill are fixed here, while stroke and text colours change on
            // each bind by status.
            notificationBadge.setStrokeWidth(1);
            notificationBadge.setSolidColor("#ffffff");
            location.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            checkInDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            checkOutDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            hotelType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        }



    }

    /**
     * Builds a fresh Dialog on each tap with rooms, guests, dates, price range, ratings, meal plan
     * and place. The Object argument is cast to Result, so any other type throws
     * ClassCastException.
     */
    private void showHotelDialog(Object item) {
        final Result result = (Result) item;
        final Dialog dialog = new Dialog(context);
        // Must precede setContentView, because Android rejects window feature requests after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.hotel_service_dialog_new);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Starts from the current window attributes so only width, height and gravity change: full
        // width, content height, centred.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog.getWindow().setAttributes(wmlp);


        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);

        // OK only closes the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Cancel dismisses the dialog, then opens ChattingWindowActivity for a customer or agent
        // home host, passing the matching role, the record id as enquiryId and "hotel" as
        // fragment. Any other host only dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Activity ", " " + context);
                dialog.dismiss();
                if(context instanceof CustomerHomeFragmentActivity) {

                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "hotel");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);
                }else if(context instanceof AgentHomeFragmentActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "hotel");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);

                }
            }
        });
        TextView tourRouteType=(TextView) dialog.findViewById(R.id.tour_route_type);
        TextView noOfRooms=(TextView) dialog.findViewById(R.id.no_of_rooms);
        TextView adults=(TextView) dialog.findViewById(R.id.adults);
        TextView childs=(TextView) dialog.findViewById(R.id.childs);
        TextView checkInDate=(TextView) dialog.findViewById(R.id.check_in_date);
        TextView checkOutDate=(TextView) dialog.findViewById(R.id.check_out_date);
        TextView stateNCity=(TextView) dialog.findViewById(R.id.state_n_city);

        TextView priceRange=(TextView) dialog.findViewById(R.id.price_range);
        TextView ratings=(TextView) dialog.findViewById(R.id.ratings);
        TextView mealPlan=(TextView) dialog.findViewById(R.id.meal_plan);
        // Price range and ratings are forced visible on each dialog, while meal plan keeps
        // whatever visibility the layout gives it.
        priceRange.setVisibility(View.VISIBLE);
        ratings.setVisibility(View.VISIBLE);
        // The place line and both buttons use the medium font; every other detail field uses the
        // light one.
        tourRouteType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        noOfRooms.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        childs.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        adults.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        checkInDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        checkOutDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        stateNCity.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        ok.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        cancel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        priceRange.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        ratings.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        mealPlan.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        // The field looked up as tour_route_type is filled with the hotel type.
        tourRouteType.setText(result.getHoteltype());
        noOfRooms.setText(result.getNoOfRooms());
        childs.setText(result.getChild());
        adults.setText(result.getAdult());
        checkInDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckInDate()));
        checkOutDate.setText(Utils.changeDateOriginalFormatWithNew(result.getCheckOutDate()));
        priceRange.setText(result.getPriceRange());
        ratings.setText(result.getRatings());
        mealPlan.setText(result.getMealPlan());
        // Prefixes the city with the location and a dash only when the location is non-null and
        // non-empty. For example, location "North" and city "Riverside" give "North - Riverside",
        // and an empty location gives just "Riverside".
        StringBuilder builder=new StringBuilder("");
        if(result.getLocation()!=null &&  !result.getLocation().equalsIgnoreCase("")) {
            builder.append(result.getLocation());
            builder.append(" - ");
        }
        // The city is always appended; a null city would appear as the text "null", since
        // StringBuilder appends a null String that way.
        builder.append(result.getHotelcity());
        stateNCity.setText(builder.toString());


        // Shown only after every view is filled and styled, so the dialog first appears with its
        // full content.
        dialog.show();
    }

}
