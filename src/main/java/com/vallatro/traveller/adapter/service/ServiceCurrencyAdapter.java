/*
 * Renders a list of currency exchange Result records as RecyclerView rows, and opens a detail
 * dialog when a row's action button is tapped. onCreateViewHolder inflates the row layout. The
 * ViewHolder looks up its views and sets their fonts once. onBindViewHolder fills those views from
 * the record at a position and wires the button to showCurrencyDialog. The adapter's Context is
 * shared by all of these: it supplies drawables and the application's fonts, hosts the dialog, and
 * its activity type decides which role is sent when the dialog opens the chat screen.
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

import com.vallatro.traveller.DTO.services.currency.Result;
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
 * Keeps a reference to the caller's list and reads it on every bind and count, so changes to that
 * list appear only after the caller notifies the adapter.
 */
public class ServiceCurrencyAdapter extends RecyclerView.Adapter<ServiceCurrencyAdapter.ViewHolder> {
    private List<Result> results;
    private Context context;
    /**
     * The Context hosts each Dialog, and its application context is cast to CentralApp for fonts,
     * so any other application class makes binding fail with ClassCastException.
     */
    public ServiceCurrencyAdapter(Context c,List<Result> order){
        context = c;
        results =order;
    }
    @Override
    public ServiceCurrencyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // attachToRoot is false because RecyclerView attaches rows itself; passing the parent
        // still lets the row root's layout params resolve against it.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.currency_service_row, viewGroup, false);

        return new ServiceCurrencyAdapter.ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ServiceCurrencyAdapter.ViewHolder viewHolder, final int position) {

        // The listener captures the bind-time position and reads the record only when clicked, so
        // the dialog shows whatever results.get(position) holds at click time.
        viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCurrencyDialog(results.get(position));
            }
        });
        // Status id picks the button drawable and the badge colours: "1" and any unmatched value
        // share the grey drawable and colour, "2" uses red and "4" green. Every branch sets all
        // three, so a recycled holder keeps no styling from another row. getStatusId must not be
        // null here.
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

        // The badge shows only for a non-null count that is neither empty nor "0". For example,
        // "3" shows it, while null, "" or "0" hide it with GONE so it takes no space.
        if(results.get(position).getNotificationCount()!=null && !results.get(position).getNotificationCount().equalsIgnoreCase("") && !results.get(position).getNotificationCount().equalsIgnoreCase("0")) {
            // recycled holders may have the badge hidden from an earlier row
            viewHolder.notificationBadge.setVisibility(View.VISIBLE);
        }else{
            viewHolder.notificationBadge.setVisibility(View.GONE);
        }
        // Exchange type "2" is labelled BUY and "1" SELL; any other value sets no label in this
        // bind.
        if(results.get(position).getExchangetype().equalsIgnoreCase("2")){
            viewHolder.exchangeType.setText("BUY");
        }else if(results.get(position).getExchangetype().equalsIgnoreCase("1")){
            viewHolder.exchangeType.setText("SELL");
        }

        // Joins amount and currency name with three spaces, e.g. amount "500" and name "USD" give
        // "500   USD".
        viewHolder.amount.setText(results.get(position).getCurrencyamount()+"   "+results.get(position).getCurrencyname());
        viewHolder.date.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getCreatedDate()));
        viewHolder.notificationBadge.setText(results.get(position).getNotificationCount());
        // Clears the time field on each bind so a recycled row shows no leftover text.
        viewHolder.time.setText("");
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Builds a fresh Dialog on each tap, showing the record's direction, currency name and amount.
     * The Object argument is cast to Result, so passing anything else throws ClassCastException.
     */
    private void showCurrencyDialog(Object item) {
        final Result result = (Result) item;
        final Dialog dialog = new Dialog(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Copies the current window attributes first so the dialog's other settings stay, then
        // overrides only width, height and gravity to give a full-width, content-height, centred
        // dialog.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        dialog.getWindow().setAttributes(wmlp);


        Button ok = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancel = (Button) dialog.findViewById(R.id.cancel_btn);

        // OK only closes the dialog, with no other action.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        // Cancel dismisses the dialog and, when the host is a customer or agent home activity,
        // opens ChattingWindowActivity with the matching role, this record's id as enquiryId and
        // "currency" as fragment. Any other host only dismisses.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Activity ", " " + context);
                dialog.dismiss();
                if(context instanceof CustomerHomeFragmentActivity) {

                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_CUSTOMER);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "currency");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);
                }else if(context instanceof AgentHomeFragmentActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                    bundle.putString("enquiryId", result.getId());
                    bundle.putString("fragment", "currency");
                    ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);

                }
            }
        });
        TextView buyOrSellType=(TextView) dialog.findViewById(R.id.currency_buy_or_sell);
        TextView currencyName=(TextView) dialog.findViewById(R.id.currency_name);
        TextView currencyAmount=(TextView) dialog.findViewById(R.id.currency_amount);
        // Each font is read from the CentralApp application object at call time rather than cached
        // in the adapter.
        buyOrSellType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        currencyName.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        currencyAmount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        ok.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        cancel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());

        // Unlike the row label, the dialog treats every value other than "2" as sell, so "1", an
        // unknown value or an empty string all read "SELL CURRENCY".
        buyOrSellType.setText(result.getExchangetype().equalsIgnoreCase("2") ? "BUY CURRENCY" : "SELL CURRENCY");
        currencyName.setText(result.getCurrencyname());
        currencyAmount.setText((result.getCurrencyamount()));

        dialog.show();
    }
    /**
     * Non-static inner class so it can reach the adapter's context for fonts; view lookups and
     * font setup happen once per holder, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        CircularTextView notificationBadge;
        ImageButton actionButton;
        TextView exchangeType;
        TextView amount;
        TextView date;
        TextView time;


        public ViewHolder(View v) {
            super(v);
            notificationBadge = (CircularTextView) v.findViewById(R.id.circularTextView);
            actionButton=(ImageButton) v.findViewById(R.id.button);
            exchangeType=(TextView) v.findViewById(R.id.exchange_type);
            amount=(TextView) v.findViewById(R.id.amount);
            date=(TextView) v.findViewById(R.id.date);
            time=(TextView) v.findViewById(R.id.time);
            // Stroke width and white fill are fixed once per holder, while stroke and text colours
            // are reset on every bind according to status.
            notificationBadge.setStrokeWidth(1);
            notificationBadge.setSolidColor("#ffffff");

            exchangeType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            amount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            time.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        }



    }
}
