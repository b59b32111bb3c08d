/*
 * Lists a user's posted currency offers, colouring each row's action button and badge by status
 * and showing the buy or sell label, the amount with its currency name and the created date.
 * Tapping a row's button opens a read-only details dialog. Its Edit button opens an edit dialog
 * whose Update button validates the inputs, writes them into the same Result object and sends them
 * to the API. The shared progress dialog covers that request and is dismissed in every callback
 * path. selectedPosition, set on the row click, picks which row is refreshed after a successful
 * update.
 */
package com.vallatro.traveller.adapter.posted;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.services.currency.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.custom.CircularTextView;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.dialogs.PastDateDisabledDatePicker;
import com.elnebex.lib.listeners.DatePickInterface;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostedCurrencyAgentAdapter extends RecyclerView.Adapter<PostedCurrencyAgentAdapter.ViewHolder> {

    Context context;
    private List<Result> results;
    /**
     * Obtained once per adapter from ServiceGenerator and used only by updateCurrencyOffer.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Written by the row click listener and read when an update succeeds, so the row refreshed is
     * the one most recently tapped.
     */
    private int selectedPosition;
    /**
     * One instance is created in the constructor and reused for every update request, so showing
     * and dismissing it must stay paired across the callbacks.
     */
    ProgressDialog progressDialog;
    /**
     * Used only for its fragment manager, to host the expiry date picker.
     */
    private Fragment fragment;


    /**
     * The context builds both the ProgressDialog and every Dialog, so it needs to be able to show
     * windows. Its application context must be a CentralApp, because every typeface lookup casts
     * to it. The list is kept by reference, so getItemCount reflects its current size.
     */
    public PostedCurrencyAgentAdapter(Context context, List<Result> results, Fragment fragment) {
        this.context = context;
        this.results = results;
        this.fragment = fragment;
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout parentLayout;
        CircularTextView notificationBadge;
        TextView exchangeTypeView, amountView, dateView, timeView;
        ImageButton actionButton;

        public ViewHolder(View itemView) {
            super(itemView);

            notificationBadge = (CircularTextView) itemView.findViewById(R.id.circularTextView);
            actionButton = (ImageButton) itemView.findViewById(R.id.button);
            exchangeTypeView = (TextView) itemView.findViewById(R.id.exchange_type);
            amountView = (TextView) itemView.findViewById(R.id.amount);
            dateView = (TextView) itemView.findViewById(R.id.date);
            timeView = (TextView) itemView.findViewById(R.id.time);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);

            // The cast throws ClassCastException if the application object is not a CentralApp.
            exchangeTypeView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            amountView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
            dateView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
            timeView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

            // This yellow background is only an initial value: every branch of the status check in
            // onBindViewHolder replaces it.
            actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_yellow));

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.currency_service_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The listener captures the position passed at bind time and reads results at that index
        // when clicked. selectedPosition is stored so that a later successful update can refresh
        // this row.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOfferDetailsDialog(results.get(position));
                selectedPosition = position;
            }
        });

        // Status "2" is red and "4" is green. "1" and any other value, for example "3", fall to
        // grey. Every branch sets all three properties, so a recycled holder keeps no colours from
        // a previous row.
        if (results.get(position).getStatusId().equalsIgnoreCase("1")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        } else if (results.get(position).getStatusId().equalsIgnoreCase("2")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_red));
            holder.notificationBadge.setStrokeColor("#C32A4C");
            holder.notificationBadge.setTextColor("#C32A4C");
        } else if (results.get(position).getStatusId().equalsIgnoreCase("4")) {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_green));
            holder.notificationBadge.setStrokeColor("#8DC53F");
            holder.notificationBadge.setTextColor("#8DC53F");
        } else {
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.rounded_right_corner_grey));
            holder.notificationBadge.setStrokeColor("#757575");
            holder.notificationBadge.setTextColor("#757575");
        }


        // The badge is hidden when the count is null, empty or "0". Both branches set visibility,
        // so a recycled holder doesn't keep the old state. The text set below still applies to a
        // hidden badge.
        if (results.get(position).getNotificationCount() == null || results.get(position).getNotificationCount().equalsIgnoreCase("") || results.get(position).getNotificationCount().equalsIgnoreCase("0")) {
            holder.notificationBadge.setVisibility(View.GONE);
        } else {
            holder.notificationBadge.setVisibility(View.VISIBLE);
        }

        // Type "2" shows BUY and "1" shows SELL, compared ignoring case. Any other value clears
        // the text. The details dialog instead treats everything except "2" as SELL.
        if (results.get(position).getExchangetype().equalsIgnoreCase("2")) {
            holder.exchangeTypeView.setText("BUY");
        } else if (results.get(position).getExchangetype().equalsIgnoreCase("1")) {
            holder.exchangeTypeView.setText("SELL");
        } else {
            holder.exchangeTypeView.setText("");
        }
        // The amount and currency name are joined by three spaces, for example "500   USD".
        holder.amountView.setText(results.get(position).getCurrencyamount() + "   " + results.get(position).getCurrencyname());
        // Converts the stored created date into the display format used across these rows.
        holder.dateView.setText(Utils.changeDateOriginalFormatWithNew(results.get(position).getCreatedDate()));
        holder.notificationBadge.setText(results.get(position).getNotificationCount());
    }

    @Override
    public int getItemCount() {
        // Follows the list's size at call time. Whoever changes the list must call the matching
        // notify method.
        return results.size();
    }


    /**
     * Takes an Object and casts it to Result, so passing anything else throws ClassCastException.
     * The dialog has no title and can be closed by back or an outside touch. OK only dismisses it.
     * The Edit button, which reuses the cancel_btn view, dismisses it and then opens the edit
     * dialog on the same Result instance.
     */
    private void showOfferDetailsDialog(Object data) {

        final Result result = (Result) data;

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_service_dialog);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Copies the window's current attributes and then overrides only width, height and
        // gravity, so other window settings are kept while the dialog spans the screen width.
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
                showEditDialog(result);

            }
        });
        TextView currencyTypeTextView = (TextView) dialog.findViewById(R.id.currency_buy_or_sell);
        TextView currencyNameTextView = (TextView) dialog.findViewById(R.id.currency_name);
        TextView currencyAmountTextView = (TextView) dialog.findViewById(R.id.currency_amount);
        TextView currencyExpiryDateTextView = (TextView) dialog.findViewById(R.id.expiry_date);
        TextView currencyRateTextView = (TextView) dialog.findViewById(R.id.rate_for_currency);

        // Both views are made visible first, so only the empty checks below decide whether they
        // are hidden.
        currencyExpiryDateTextView.setVisibility(View.VISIBLE);
        currencyRateTextView.setVisibility(View.VISIBLE);

        currencyTypeTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        currencyNameTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        currencyAmountTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        okButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        editButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        currencyExpiryDateTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        currencyRateTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        // Any type other than "2" shows SELL CURRENCY, including a value the row leaves blank.
        currencyTypeTextView.setText(result.getExchangetype().equalsIgnoreCase("2") ? "BUY CURRENCY" : "SELL CURRENCY");
        currencyNameTextView.setText(result.getCurrencyname());
        currencyAmountTextView.setText(result.getCurrencyamount());

        // This raw rate is overwritten below with a "Rate - " prefix when it is not empty, or
        // hidden when it is.
        currencyRateTextView.setText(result.getRateForCurrency());

        // The expiry line is hidden when the date conversion yields an empty string. Otherwise the
        // converted value is shown with the "Expiry Date - " prefix.
        if (!Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()).equalsIgnoreCase("")) {
            currencyExpiryDateTextView.setText("Expiry Date - " + Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()));
        } else {
            currencyExpiryDateTextView.setVisibility(View.GONE);
        }

        if (!result.getRateForCurrency().equalsIgnoreCase("")) {
            currencyRateTextView.setText("Rate - " + result.getRateForCurrency());
        } else {
            currencyRateTextView.setVisibility(View.GONE);
        }
        dialog.show();
    }

    /**
     * The dialog ignores back and outside touches, so only Cancel or a successful Update close it.
     * The fields are prefilled from the Result. Update runs its checks in a fixed order: network,
     * amount, expiry date, rate. The first check that fails shows a toast and leaves the dialog
     * open with its input intact.
     */
    private void showEditDialog(final Result result) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_dialog_post_edit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        Button sendButton = (Button) dialog.findViewById(R.id.send_button);

        TextView logoTextview = (TextView) dialog.findViewById(R.id.logo_textview);
        TextView enterAmountLabel = (TextView) dialog.findViewById(R.id.textView_amount_lbl);
        TextView expiryDateLabel = (TextView) dialog.findViewById(R.id.textView_expiry_date_lbl);

        final ImageView logoImage = (ImageView) dialog.findViewById(R.id.logo_image);

        final EditText amountEdittext = (EditText) dialog.findViewById(R.id.enter_amount_editext);
        final EditText expiryDateEdittext = (EditText) dialog.findViewById(R.id.expiry_date);

        //Rate View
        TextView rateTextView = (TextView) dialog.findViewById(R.id.textView_rate_lbl);
        final EditText rateEditText = (EditText) dialog.findViewById(R.id.rate_for_curr_editext);

        cancelButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        sendButton.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoMedium());
        logoTextview.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        enterAmountLabel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        expiryDateLabel.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        amountEdittext.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        expiryDateEdittext.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        rateTextView.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());
        rateEditText.setTypeface(((CentralApp) context.getApplicationContext()).getRobotoLight());

        logoTextview.setText(result.getCurrencyname());
        // Utils picks the logo drawable from the currency name.
        logoImage.setImageResource(Utils.getCurrencyDrawableByName(result.getCurrencyname()));
        amountEdittext.setHint("Enter Selling Amount");
        amountEdittext.setText(result.getCurrencyamount());

        // The expiry date is shown in display format. On submit it is converted back with
        // changeDateNewFormatWithOriginal before it is stored or sent.
        expiryDateEdittext.setText(Utils.changeDateOriginalFormatWithNew(result.getOfferExpiryDate()));
        rateEditText.setText(result.getRateForCurrency());
        sendButton.setText("Update");

        // Tapping the field opens a picker that blocks past dates. The picker's callback
        // overwrites the field with the text it builds.
        expiryDateEdittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerWithNoPastDates(expiryDateEdittext);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this returns false, nothing else runs and the dialog stays open.
                if (NetworkUtils.isNetworkAvailableToastIfNot(context)) {
                    if (isValidAmount(amountEdittext)) {
                        // Only emptiness is checked here. The text is expected to be in the
                        // picker's format, which changeDateNewFormatWithOriginal converts back.
                        if (!ComponentUtils.getInputStringFromView(expiryDateEdittext).equalsIgnoreCase("")) {
                            if (isValidAmount(rateEditText)) {

                                // The shared Result is updated before the request is sent, so it
                                // keeps the edited values whatever the server answers. A
                                // successful response rebinds the row from these values.
                                result.setCurrencyamount(ComponentUtils.getInputStringFromView(amountEdittext));
                                result.setOfferExpiryDate(Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDateEdittext)));
                                result.setRateForCurrency(ComponentUtils.getInputStringFromView(rateEditText));

                                // The same converted date is stored in the Result and sent to the
                                // server. The user and offer ids come unchanged from the Result.
                                updateCurrencyOffer(result.getExchangetype(), result.getCurrencyname(), ComponentUtils.getInputStringFromView(amountEdittext),
                                        Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDateEdittext)),
                                        ComponentUtils.getInputStringFromView(rateEditText), result.getUserId(), result.getId());
                                // Dismissed right after the request is queued. From here the
                                // adapter's progress dialog covers the wait.
                                dialog.dismiss();
                            } else {
                                Messages.showToastShortDuration(context, "Please enter valid rate for currency");
                            }
                        } else {
                            Messages.showToastShortDuration(context, "Please select expiry date");
                        }
                    } else {
                        Messages.showToastShortDuration(context, "Please enter valid amount");
                    }
                }
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);
        dialog.show();

    }


    /**
     * Shows the progress dialog and queues the edit call asynchronously, with two fixed trailing
     * arguments. Retrofit on Android delivers these callbacks on the main thread, so they can
     * touch views. Success needs both an HTTP 2xx and a true body status: only then is the row at
     * selectedPosition rebound. A false status shows the server's message. A non-2xx status shows
     * the parsed error message, prefixed with a space.
     */
    private void updateCurrencyOffer(String exchangetype, String currencyname, String currencyamount, String offerexpirydate, String rateforcurrency, String userid, String currencyrequestid) {
        progressDialog.show();
        api.currencyEdit(exchangetype, currencyname, currencyamount, offerexpirydate, rateforcurrency, userid, currencyrequestid, "1", "2").enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(context, "Your Post offer is updated successfully");
                        notifyItemChanged(selectedPosition);
                    } else {
                        Messages.showToastShortDuration(context, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(context, " " + error.message());
                }
                // Each response path falls through to here, so the progress dialog is closed
                // whatever the outcome. The isShowing check skips a dialog that is already gone.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Covers failures where no HTTP response was obtained and shows the generic
                // internet error string.
                Messages.showToastShortDuration(context, context.getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Parses the text as a double. Any exception leaves the value at 0.0, so empty or non-numeric
     * input fails. Only values strictly above zero pass: "12.5" passes, while "0", "-3" and "abc"
     * fail.
     */
    private boolean isValidAmount(EditText editText) {
        double amount = 0.0;
        try {
            amount = Double.parseDouble(ComponentUtils.getInputStringFromView(editText));
        } catch (Exception e) {
        }

        return amount > 0 ? true : false;
    }

    //Show Date Method
    protected void showDatePickerWithNoPastDates(final EditText editText) {
        // Hosted on the fragment's fragment manager under the tag "Date". The chosen date is
        // written as the day, the month text from Utils.getMonth and the year, separated by
        // spaces. That is the text the Update handler converts back.
        PastDateDisabledDatePicker pickerWithNoPastDates = new PastDateDisabledDatePicker();
        pickerWithNoPastDates.showPicker(fragment.getFragmentManager(), "Date", new DatePickInterface() {
            @Override
            public void onDated(int year, int month, int day) {
                editText.setText(day + " " + Utils.getMonth(month) + " " + year);
            }
        });
    }
}
