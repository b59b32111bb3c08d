/*
 * Binds a list of currency Result records to RecyclerView rows built from currency_service_row.
 * Each row's action button and badge are coloured by status ID, and the row shows the exchange
 * type, the amount with the currency name, and the formatted expiry date. Tapping the action
 * button stores the row's position in selectedPosition and opens a details dialog built from the
 * same Result. In that dialog, OK only closes it, while Read opens ChattingWindowActivity with the
 * agent role, the record ID and "currency" as the fragment tag. The constructor's Context serves
 * the holders, the drawables and the dialog, and its application context must be a CentralApp for
 * the typeface getters.
 */
package com.vallatro.traveller.adapter.posted;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallatro.traveller.DTO.services.currency.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.ChattingWindowActivity;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.PastDateDisabledDatePicker;
import com.elnebex.lib.listeners.DatePickInterface;
import com.elnebex.lib.utility.ComponentUtils;

import java.util.List;

public class PostCurrencyCustomerAdapter extends RecyclerView.Adapter<PostCurrencyCustomerAdapter.ViewHolder> {


    /**
     * Backing list, read by position on every bind and by getItemCount; the adapter keeps the
     * caller's list reference rather than a copy of it.
     */
    private List<Result> results;
    Context context;
    ProgressDialog progressDialog;
    Api api = ServiceGenerator.getApi();
    /**
     * Position of the row whose action button was tapped most recently; it is written in the row's
     * click listener after the dialog is opened.
     */
    private int selectedPosition;
    /**
     * Kept only to reach a FragmentManager for the date picker.
     */
    private Fragment fragment;

    public PostCurrencyCustomerAdapter(Context context, List<Result> results, Fragment fragment) {
        this.context = context;
        this.results = results;
        this.fragment = fragment;
        // Built once per adapter with a fixed message, and set so that a touch outside it does not
        // close it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the inflater applies parent's layout params while RecyclerView
        // itself adds the row to parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A new listener is set on every bind, which replaces the one left on a recycled holder by
        // its previous row.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCurrencyDialog(results.get(position));
                selectedPosition = position;
            }
        });

        // Status picks the button drawable and badge colours: "2" gives red, "4" gives green, and
        // "1" or any other value gives grey. The comparison ignores case, and getStatusId() must
        // not be null.
        if (results.get(position).getStatusId().equalsIgnoreCase("1")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.statusBadge.setStrokeColor("#757575");
            holder.statusBadge.setTextColor("#757575");
        } else if (results.get(position).getStatusId().equalsIgnoreCase("2")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.statusBadge.setStrokeColor("#C32A4C");
            holder.statusBadge.setTextColor("#C32A4C");
        } else if (results.get(position).getStatusId().equalsIgnoreCase("4")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.statusBadge.setStrokeColor("#8DC53F");
            holder.statusBadge.setTextColor("#8DC53F");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.statusBadge.setStrokeColor("#757575");
            holder.statusBadge.setTextColor("#757575");
        }

        // The null test runs first, so equalsIgnoreCase is never called on a null count. Both
        // branches set visibility, so a recycled row never keeps the previous row's badge state.
        if (results.get(position).getNotificationCount() == null || results.get(position).getNotificationCount().equalsIgnoreCase("") || results.get(position).getNotificationCount().equalsIgnoreCase("0"))
            holder.statusBadge.setVisibility(View.GONE);
        else
            holder.statusBadge.setVisibility(View.VISIBLE);

        // "2" shows BUY, "1" SELL and any other value nothing. getExchangetype() must not be null.
        if (results.get(position).getExchangetype().equalsIgnoreCase("2")) {
            holder.exchangeType.setText("BUY");
        } else if (results.get(position).getExchangetype().equalsIgnoreCase("1")) {
            holder.exchangeType.setText("SELL");
        } else {
            holder.exchangeType.setText("");
        }

        // Amount and name are joined by three spaces, for example "500" and "USD" become "500
        // USD".
        holder.amount.setText(results.get(position).getCurrencyamount() + "   " + results.get(position).getCurrencyname());
        holder.date.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getOfferExpiryDate()));
        // Cleared on every bind, so a recycled row never shows an old time.
        holder.time.setText("");
        // The text is set even when the badge was just hidden.
        holder.statusBadge.setText(results.get(position).getNotificationCount());
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Non-static inner class, so it can reach the adapter's context for drawables and typefaces;
     * each view is looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView exchangeType;
        TextView amount;
        TextView date;
        ImageButton actionButton;
        TextView time;
        CircularTextView statusBadge;

        public ViewHolder(View itemView) {
            super(itemView);
            statusBadge = itemView.findViewById(R.id.circularTextView);
            actionButton = itemView.findViewById(R.id.button);
            exchangeType = itemView.findViewById(R.id.exchange_type);
            amount = itemView.findViewById(R.id.amount);
            date = itemView.findViewById(R.id.date);
            time = itemView.findViewById(R.id.time);
            // Starts visible; onBindViewHolder decides the final visibility for each row.
            statusBadge.setVisibility(View.VISIBLE);
            exchangeType.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            amount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            date.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            time.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            // Yellow is only the starting background, and every bind replaces it with the status
            // colour.
            actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_yellow));
        }
    }

    /**
     * Builds a fresh Dialog on each call; object must be a Result, or the cast throws
     * ClassCastException.
     */
    private void showCurrencyDialog(final Object object) {
        final Result result = (Result) object;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_service_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes keeps its other settings, and only width, height
        // and gravity are changed before they are applied back.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // set the custom dialog components - text and buttons
        Button okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancel_btn);
        // The cancel button is relabelled Read, and its listener below opens the chat instead of
        // cancelling.
        cancelBtn.setText("Read");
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
                bundle.putInt(Roles.ROLE_KEY, Roles.ROLE_AGENT);
                // The chat screen receives the record ID under "enquiryId", together with the role
                // and the "currency" tag.
                bundle.putString("enquiryId", result.getId());
                bundle.putString("fragment", "currency");
                ComponentUtils.startAnotherActivity(context, ChattingWindowActivity.class, bundle);
            }
        });

        TextView buyOrSell = (TextView) dialog.findViewById(R.id.currency_buy_or_sell);
        TextView currencyName = (TextView) dialog.findViewById(R.id.currency_name);
        TextView currencyAmount = (TextView) dialog.findViewById(R.id.currency_amount);
        TextView expiryDate = (TextView) dialog.findViewById(R.id.expiry_date);
        TextView rateForCurrency = (TextView) dialog.findViewById(R.id.rate_for_currency);
        // Both lines start visible and are hidden below when their value is empty.
        expiryDate.setVisibility(View.VISIBLE);
        rateForCurrency.setVisibility(View.VISIBLE);

        buyOrSell.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        currencyName.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        currencyAmount.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        okBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        cancelBtn.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        expiryDate.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        rateForCurrency.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        // "2" reads BUY CURRENCY, and every other value, including "1", reads SELL CURRENCY; the
        // row leaves unknown types blank instead.
        buyOrSell.setText(result.getExchangetype().equalsIgnoreCase("2") ? "BUY CURRENCY" : "SELL CURRENCY");
        currencyName.setText(result.getCurrencyname());
        currencyAmount.setText(result.getCurrencyamount());
        // This plain rate is replaced below by the "Rate - " form whenever the rate is non-empty.
        rateForCurrency.setText(result.getRateForCurrency());
        // The date is formatted twice, once to test and once to display; an empty result hides the
        // expiry line.
        if (!Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()).equalsIgnoreCase("")) {
            expiryDate.setText("Expiry Date - " + Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()));
        } else
            expiryDate.setVisibility(View.GONE);

        // getRateForCurrency() must not be null; an empty rate hides the rate line.
        if (!result.getRateForCurrency().equalsIgnoreCase("")) {
            rateForCurrency.setText("Rate - " + result.getRateForCurrency());
        } else
            rateForCurrency.setVisibility(View.GONE);

        dialog.show();
    }

    /**
     * Shows a picker with past dates disabled, hosted in the fragment's FragmentManager. It writes
     * the pick as the day, the month name from Utils.getMonth and the year, separated by single
     * spaces.
     */
    protected void showDatePickerWithNoPastDates(final EditText editText) {
        PastDateDisabledDatePicker dialog = new PastDateDisabledDatePicker();
        dialog.showPicker(fragment.getFragmentManager(), "Date", new DatePickInterface() {
            @Override
            public void onDated(int year, int month, int day) {
                editText.setText(day + " " + Utils.getMonth(month) + " " + year);
            }
        });
    }

}
