/*
 * Lets the user pick one of twelve currencies and post a selling offer for it to the server.
 * onCreate binds the icons and captions, sets fonts and the action bar, and registers the activity
 * as touch listener on every icon. A press tints the icon and caption; the release restores them
 * and opens a dialog where the amount, expiry date and rate are checked in turn. A valid entry is
 * sent through the Api service with the logged-in user's id while a shared progress dialog is
 * shown. A successful reply with a true status closes the activity.
 */
package com.vallatro.traveller.app.agent.offersPostNEdit.currency;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.utilities.Utils;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles touches on the currency icons itself instead of using click listeners. The date picker
 * the dialog calls, showDatePickerWithNoPastDates, comes from the CentralActivity hierarchy and is
 * not defined here.
 */
public class PostCurrencyActivity extends CentralActivity implements View.OnTouchListener {

    /**
     * Caption under each currency icon. ButterKnife.bind in onCreate fills these fields, and
     * onTouch switches each caption to the pressed colour and back. Each caption pairs with the
     * ImageView of the same currency declared further down.
     */
    @Bind(R.id.currency_exchange_usd_textview)
    TextView currencyExchangeUsdTextview;
    @Bind(R.id.currency_exchange_eur_textview)
    TextView currencyExchangeEurTextview;
    @Bind(R.id.currency_exchange_gbr_textview)
    TextView currencyExchangeGbrTextview;
    @Bind(R.id.currency_exchange_aud_textview)
    TextView currencyExchangeAudTextview;
    @Bind(R.id.currency_exchange_cda_textview)
    TextView currencyExchangeCdaTextview;
    @Bind(R.id.currency_exchange_yen_textview)
    TextView currencyExchangeYenTextview;
    @Bind(R.id.currency_exchange_myr_textview)
    TextView currencyExchangeMyrTextview;
    @Bind(R.id.currency_exchange_sgd_textview)
    TextView currencyExchangeSgdTextview;
    @Bind(R.id.currency_exchange_chf_textview)
    TextView currencyExchangeChfTextview;
    @Bind(R.id.currency_exchange_thb_textview)
    TextView currencyExchangeThbTextview;
    @Bind(R.id.currency_exchange_nzd_textview)
    TextView currencyExchangeNzdTextview;
    @Bind(R.id.currency_exchange_uae_textview)
    TextView currencyExchangeUaeTextview;

    /**
     * Created once in onCreate and shared by every post. postCurrency shows it, both network
     * callbacks dismiss it, and onDestroy dismisses it again in case a request is still running.
     */
    ProgressDialog progressDialog;
    /**
     * Reads the stored login Result; its id is sent as the user id with each post.
     */
    SharePreferenceManager<Result> userPrefs;

    /**
     * Touchable currency icons. Each swaps to an _r drawable while pressed and back to a _w
     * drawable on release. The _r drawable also becomes the logo in the post dialog.
     */
    @Bind(R.id.currency_exchange_usd)
    ImageView currencyExchangeUsd;
    @Bind(R.id.currency_exchange_eur)
    ImageView currencyExchangeEur;
    @Bind(R.id.currency_exchange_gbr)
    ImageView currencyExchangeGbr;
    @Bind(R.id.currency_exchange_aud)
    ImageView currencyExchangeAud;
    @Bind(R.id.currency_exchange_cda)
    ImageView currencyExchangeCda;
    @Bind(R.id.currency_exchange_myr)
    ImageView currencyExchangeMyr;
    @Bind(R.id.currency_exchange_sgd)
    ImageView currencyExchangeSgd;
    @Bind(R.id.currency_exchange_uae)
    ImageView currencyExchangeUae;
    @Bind(R.id.currency_exchange_yen)
    ImageView currencyExchangeYen;
    @Bind(R.id.currency_exchange_nzd)
    ImageView currencyExchangeNzd;
    @Bind(R.id.currency_exchange_chf)
    ImageView currencyExchangeChf;
    @Bind(R.id.currency_exchange_thb)
    ImageView currencyExchangeThb;


    /**
     * Initialised with the activity instance, so it is ready before onCreate runs. Every post goes
     * through this one Api object.
     */
    Api apiService = ServiceGenerator.getApi();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_post_offer_currency_exchange);
        // Binding has to follow setContentView, because the binder looks each id up in the
        // inflated layout. It also has to precede applyTypefaces and the listener setup, since
        // both dereference the bound fields.
        ButterKnife.bind(this);
        applyTypefaces();

        // Only configured here; postCurrency shows it for each request. Touching outside it does
        // not close it. The back key still can, because only setCanceledOnTouchOutside is changed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);

        userPrefs = new SharePreferenceManager<Result>(this);

        // Shows a title and an up arrow. A tap on the arrow arrives in onOptionsItemSelected as
        // android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Post Currency");
            // setDisplayOptions replaces all display flags with the title flag alone. The three
            // calls after it must come later to turn the up arrow and home display back on; moving
            // this line below them would clear the arrow.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        // All twelve icons share this activity as their listener, and onTouch tells them apart by
        // view id.
        currencyExchangeUsd.setOnTouchListener(this);
        currencyExchangeEur.setOnTouchListener(this);
        currencyExchangeGbr.setOnTouchListener(this);
        currencyExchangeAud.setOnTouchListener(this);
        currencyExchangeCda.setOnTouchListener(this);
        currencyExchangeYen.setOnTouchListener(this);
        currencyExchangeMyr.setOnTouchListener(this);
        currencyExchangeSgd.setOnTouchListener(this);
        currencyExchangeChf.setOnTouchListener(this);
        currencyExchangeThb.setOnTouchListener(this);
        currencyExchangeNzd.setOnTouchListener(this);
        currencyExchangeUae.setOnTouchListener(this);
    }

    /**
     * Gives all twelve captions the light typeface held by CentralApp. The cast requires the
     * application object to be a CentralApp.
     */
    private void applyTypefaces() {
        currencyExchangeUsdTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeEurTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeGbrTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeAudTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeCdaTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeYenTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeMyrTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeSgdTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeChfTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeThbTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeNzdTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        currencyExchangeUaeTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
    }


    /**
     * Adds no items of its own; the menu is whatever the superclass builds.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Turns the up arrow into a back press. The item is still passed to the superclass afterwards,
     * and the method returns the superclass's answer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives press feedback and opens the post dialog on release. ACTION_DOWN switches the touched
     * icon to its _r drawable and its caption to the oldPrimary colour. ACTION_UP switches back to
     * the _w drawable and white text, then calls showPostDialog with that currency's code and _r
     * drawable. Any other action, such as a move, falls through to the final return false.
     * Example: lifting a finger from the EUR icon restores eur_icon_w_ and opens the dialog with
     * "EUR" and eur_icon_r_.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.currency_exchange_usd:
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_r_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_eur:
                        currencyExchangeEur.setImageResource(R.drawable.eur_icon_r_);
                        currencyExchangeEurTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_gbr:
                        currencyExchangeGbr.setImageResource(R.drawable.gbp_icon_r_);
                        currencyExchangeGbrTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_aud:
                        currencyExchangeAud.setImageResource(R.drawable.aud_icon_r);
                        currencyExchangeAudTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_cda:
                        currencyExchangeCda.setImageResource(R.drawable.cad_icon_r);
                        currencyExchangeCdaTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_yen:
                        currencyExchangeYen.setImageResource(R.drawable.yen_icon_r_);
                        currencyExchangeYenTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_myr:
                        currencyExchangeMyr.setImageResource(R.drawable.myr_icon_r_);
                        currencyExchangeMyrTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_sgd:
                        currencyExchangeSgd.setImageResource(R.drawable.sgd_icon_r_);
                        currencyExchangeSgdTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_chf:
                        currencyExchangeChf.setImageResource(R.drawable.chf_icon_r_);
                        currencyExchangeChfTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_thb:
                        currencyExchangeThb.setImageResource(R.drawable.thb_icon_r_);
                        currencyExchangeThbTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_nzd:
                        currencyExchangeNzd.setImageResource(R.drawable.nzd_icon_r_);
                        currencyExchangeNzdTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                    case R.id.currency_exchange_uae:
                        currencyExchangeUae.setImageResource(R.drawable.uae_icon_r_);
                        currencyExchangeUaeTextview.setTextColor(getResources().getColor(R.color.oldPrimary));
                        break;
                }

                // Consume the down event so the matching up event is delivered
                return true;
            // No position check is made, so the dialog opens on any up event delivered to the
            // view, even if the finger has moved off the icon.
            case MotionEvent.ACTION_UP:
                switch (v.getId()) {
                    case R.id.currency_exchange_usd:
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_w_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.white));
                        // This code string is what the dialog shows and what postCurrency sends as
                        // the currency value. Each case passes its own string exactly as written,
                        // together with its pressed-state drawable as the logo.
                        showPostDialog("USD", R.drawable.usd_icon_r_);
                        break;
                    case R.id.currency_exchange_eur:
                        currencyExchangeEur.setImageResource(R.drawable.eur_icon_w_);
                        currencyExchangeEurTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("EUR", R.drawable.eur_icon_r_);
                        break;
                    case R.id.currency_exchange_gbr:
                        currencyExchangeGbr.setImageResource(R.drawable.gbp_icon_w_);
                        currencyExchangeGbrTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("GBR", R.drawable.gbp_icon_r_);
                        break;
                    case R.id.currency_exchange_aud:
                        currencyExchangeAud.setImageResource(R.drawable.aud_icon_w);
                        currencyExchangeAudTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("AUD", R.drawable.aud_icon_r);
                        break;
                    case R.id.currency_exchange_cda:
                        currencyExchangeCda.setImageResource(R.drawable.cad_icon_w);
                        currencyExchangeCdaTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("CAD", R.drawable.cad_icon_r);
                        break;
                    case R.id.currency_exchange_yen:
                        currencyExchangeYen.setImageResource(R.drawable.yen_icon_w_);
                        currencyExchangeYenTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("YEN", R.drawable.yen_icon_r_);
                        break;
                    case R.id.currency_exchange_myr:
                        currencyExchangeMyr.setImageResource(R.drawable.myr_icon_w_);
                        currencyExchangeMyrTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("MYR", R.drawable.myr_icon_r_);
                        break;
                    case R.id.currency_exchange_sgd:
                        currencyExchangeSgd.setImageResource(R.drawable.sgd_icon_w_);
                        currencyExchangeSgdTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("SGD", R.drawable.sgd_icon_r_);
                        break;
                    case R.id.currency_exchange_chf:
                        currencyExchangeChf.setImageResource(R.drawable.chf_icon_w_);
                        currencyExchangeChfTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("CHF", R.drawable.chf_icon_r_);
                        break;
                    case R.id.currency_exchange_thb:
                        currencyExchangeThb.setImageResource(R.drawable.thb_icon_w_);
                        currencyExchangeThbTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("THB", R.drawable.thb_icon_r_);
                        break;
                    case R.id.currency_exchange_nzd:
                        currencyExchangeNzd.setImageResource(R.drawable.nzd_icon_w_);
                        currencyExchangeNzdTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("NZD", R.drawable.nzd_icon_r_);
                        break;
                    case R.id.currency_exchange_uae:
                        currencyExchangeUae.setImageResource(R.drawable.uae_icon_w_);
                        currencyExchangeUaeTextview.setTextColor(getResources().getColor(R.color.white));
                        showPostDialog("UAE", R.drawable.uae_icon_r_);
                        break;

                }

                // Leaving the switch reaches return false, so the up event is reported as not
                // consumed.
                break;

        }
        return false;
    }


    @Override
    protected void onDestroy() {
        // ButterKnife.unbind nulls the bound view fields. The progress dialog is dismissed after
        // that, so one that is still showing does not outlive the activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * Builds a fresh dialog on every call from the post/edit layout, labelled with the given code
     * and icon. Outside touches and the back key are both turned off, so only Cancel or a valid
     * Post closes it. The Post button checks the network, the amount, the expiry date and the
     * rate, in that order. The first failure shows a toast and leaves the dialog open with its
     * input intact.
     */
    private void showPostDialog(final String currency, int drawable) {
        final Dialog dialog = new Dialog(this);
        // Android requires window features to be requested before setContentView, which is why
        // this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_dialog_post_edit);
        // With a transparent window background, only the layout's own drawing appears, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // These views are found in the dialog's layout, not the activity's, so the ids only need
        // to exist in currency_dialog_post_edit.
        final Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        final Button sendButton = (Button) dialog.findViewById(R.id.send_button);
        final TextView logoTextview = (TextView) dialog.findViewById(R.id.logo_textview);
        final TextView amountLbl = (TextView) dialog.findViewById(R.id.textView_amount_lbl);
        final TextView expiryDateLbl = (TextView) dialog.findViewById(R.id.textView_expiry_date_lbl);
        final ImageView logoImage = (ImageView) dialog.findViewById(R.id.logo_image);
        final EditText amountEdittext = (EditText) dialog.findViewById(R.id.enter_amount_editext);
        final EditText expiryDate = (EditText) dialog.findViewById(R.id.expiry_date);
        final TextView tvRateLbl = (TextView) dialog.findViewById(R.id.textView_rate_lbl);
        final EditText etRateForCurr = (EditText) dialog.findViewById(R.id.rate_for_curr_editext);


        //Apply Typefaces
        cancelButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        sendButton.setTypeface(((CentralApp) getApplicationContext()).getRobotoMedium());
        logoTextview.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        amountLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        expiryDateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        amountEdittext.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        expiryDate.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        tvRateLbl.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        etRateForCurr.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());

        logoTextview.setText(currency);
        logoImage.setImageResource(drawable);
        // Set in code, overriding whatever the layout gives these two views.
        amountEdittext.setHint("Enter Selling Amount");
        sendButton.setText("Post");

        // Passes the field to the inherited showDatePickerWithNoPastDates. The Post check reads
        // only this field's text, so the picked date must end up there as text.
        expiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerWithNoPastDates(expiryDate);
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

                // When no network is found, nothing further runs here and the dialog stays open.
                if (NetworkUtils.isNetworkAvailableToastIfNot(PostCurrencyActivity.this)) {
                    // The amount and the rate use the same positive-number check; see
                    // isValidAmount.
                    if (isValidAmount(amountEdittext)) {
                        String date = ComponentUtils.getInputStringFromView(expiryDate);
                        // An empty date field stops the post with a toast. The text is not checked
                        // any further here.
                        if (!date.equalsIgnoreCase("")) {
                            if (isValidAmount(etRateForCurr)) {
                                // The literal "1" is passed as form_type. The expiry date goes
                                // through Utils.changeDateNewFormatWithOriginal first, while the
                                // amount and rate are sent as typed rather than as parsed numbers.
                                // Example: an amount typed as 0500 passes isValidAmount as 500 but
                                // is sent as the string 0500.
                                postCurrency("1", currency,
                                        ComponentUtils.getInputStringFromView(amountEdittext),
                                        Utils.changeDateNewFormatWithOriginal(ComponentUtils.getInputStringFromView(expiryDate)),
                                        ComponentUtils.getInputStringFromView(etRateForCurr),
                                        userPrefs.getUserLoginData(Result.class).getId());
                                // The dialog closes as soon as the request is queued, before any
                                // reply arrives. If the reply is a failure, the user sees a toast
                                // and must reopen the dialog to try again.
                                dialog.dismiss();
                            } else {
                                Messages.showToastShortDuration(PostCurrencyActivity.this, "Please enter valid rate for currency");
                            }
                        } else {
                            Messages.showToastShortDuration(PostCurrencyActivity.this, "Please select expiry date");
                        }
                    } else {
                        Messages.showToastShortDuration(PostCurrencyActivity.this, "Please enter valid amount");
                    }

                }
            }
        });

        // Copying the window's current attributes first keeps its other settings. Then the width
        // is set to fill the screen, the height to wrap the content, and the dialog is centred.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

    }

    /**
     * Parses the field as a double and accepts only values above zero. Examples: "12.5" gives
     * true. "0" and "-3" give false. "abc" or an empty field also give false, because the parse
     * throws and amount stays 0. "NaN" parses but fails the comparison, while "Infinity" passes.
     */
    private boolean isValidAmount(EditText amountEdittext) {
        double amount = 0;
        try {
            amount = Double.parseDouble(ComponentUtils.getInputStringFromView(amountEdittext));
        } catch (Exception e) {
            // Unparsable input is treated as zero
        }
        return amount > 0;
    }

    private void postCurrency(String form_type, String currency, String selling_amount, String expiry_date,
                              String rate, String user_id) {
        // Retrofit runs these callbacks on the Android main thread, so they can show toasts,
        // dismiss the dialog and finish the activity directly.
        progressDialog.show();
        // Arguments go to currencyPost in its own order: rate comes ahead of expiry date, unlike
        // this method's parameters, and a literal "2" is added last. Keep this order matched to
        // the Api declaration when changing either side.
        Call<CommonModel> call = apiService.currencyPost(form_type, currency, selling_amount, rate, expiry_date, user_id, "2");
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // There are three outcomes. An HTTP success with a true status shows a toast and
                // closes the screen. An HTTP success with a false status shows the server's
                // message. Any other HTTP code is parsed by ErrorUtils and its message is shown
                // after a leading space. In every case the progress dialog is then dismissed if it
                // is still showing.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(PostCurrencyActivity.this, "Your request has been sent successfully!");
                        // Finishing returns the user to whichever screen opened this one.
                        PostCurrencyActivity.this.finish();
                    } else {
                        Messages.showToastShortDuration(PostCurrencyActivity.this, response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(PostCurrencyActivity.this, " " + error.message());
                }
                // The isShowing check skips the dismiss when onDestroy or another path has already
                // closed the dialog.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Reached when no usable HTTP response arrives, such as on a network error. The
            // generic internet_error string is shown instead of the Throwable's message.
            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Messages.showToastShortDuration(PostCurrencyActivity.this, getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
