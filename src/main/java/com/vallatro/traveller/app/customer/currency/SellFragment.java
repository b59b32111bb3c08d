/*
 * Shows twelve currency tiles. Pressing a tile tints it, and releasing it restores the white icon
 * and opens a dialog that asks for an amount to sell. Posting the dialog checks the network and
 * that the amount parses to a positive number, then sends a sell request with type "1", the tile's
 * currency string, the typed amount and the logged-in user's id. The one progress dialog is shared
 * state: sendSellRequest shows it, and the callbacks or onDestroyView dismiss it. On success a
 * thank-you dialog is shown, and its callback replaces this screen with the home fragment that
 * matches the role read from the arguments.
 */
package com.vallatro.traveller.app.customer.currency;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.customer.CustomerHomeFragment;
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
 * The fragment itself is the single touch listener for all twelve tiles, and onTouch tells them
 * apart by view id.
 */
public class SellFragment extends CentralFragment implements View.OnTouchListener {

    /**
     * Each currency has an ImageView tile and a TextView label. All 24 are set by ButterKnife.bind
     * in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.currency_exchange_usd)
    ImageView currencyExchangeUsd;
    @Bind(R.id.currency_exchange_usd_textview)
    TextView currencyExchangeUsdTextview;
    @Bind(R.id.currency_exchange_eur)
    ImageView currencyExchangeEur;
    @Bind(R.id.currency_exchange_eur_textview)
    TextView currencyExchangeEurTextview;
    @Bind(R.id.currency_exchange_gbr)
    ImageView currencyExchangeGbr;
    @Bind(R.id.currency_exchange_gbr_textview)
    TextView currencyExchangeGbrTextview;
    @Bind(R.id.currency_exchange_aud)
    ImageView currencyExchangeAud;
    @Bind(R.id.currency_exchange_aud_textview)
    TextView currencyExchangeAudTextview;
    @Bind(R.id.currency_exchange_cda)
    ImageView currencyExchangeCda;
    @Bind(R.id.currency_exchange_cda_textview)
    TextView currencyExchangeCdaTextview;
    @Bind(R.id.currency_exchange_yen)
    ImageView currencyExchangeYen;
    @Bind(R.id.currency_exchange_yen_textview)
    TextView currencyExchangeYenTextview;
    @Bind(R.id.currency_exchange_myr)
    ImageView currencyExchangeMyr;
    @Bind(R.id.currency_exchange_myr_textview)
    TextView currencyExchangeMyrTextview;
    @Bind(R.id.currency_exchange_sgd)
    ImageView currencyExchangeSgd;
    @Bind(R.id.currency_exchange_sgd_textview)
    TextView currencyExchangeSgdTextview;
    @Bind(R.id.currency_exchange_chf)
    ImageView currencyExchangeChf;
    @Bind(R.id.currency_exchange_chf_textview)
    TextView currencyExchangeChfTextview;
    @Bind(R.id.currency_exchange_thb)
    ImageView currencyExchangeThb;
    @Bind(R.id.currency_exchange_thb_textview)
    TextView currencyExchangeThbTextview;
    @Bind(R.id.currency_exchange_nzd)
    ImageView currencyExchangeNzd;
    @Bind(R.id.currency_exchange_nzd_textview)
    TextView currencyExchangeNzdTextview;
    @Bind(R.id.currency_exchange_uae)
    ImageView currencyExchangeUae;
    @Bind(R.id.currency_exchange_uae_textview)
    TextView currencyExchangeUaeTextview;
    /**
     * This is the activity's support FragmentManager, so replaceFragment swaps content in the
     * activity's main_container and not in a container of this fragment.
     */
    FragmentManager fragmentManager;
    /**
     * One instance serves every request from this view. It is created in onCreateView, so
     * sendSellRequest must not run before that.
     */
    ProgressDialog progressDialog;
    /**
     * It supplies the logged-in user's id for each sell request through
     * getUserLoginData(Result.class).getId().
     */
    SharePreferenceManager<Result> preferenceManager;
    /**
     * The Api is obtained when the fragment object is constructed, not when its view is created.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * The value stays -1 until onCreateView reads the arguments. If the key is absent,
     * Bundle.getInt yields 0. A value equal to neither Roles.ROLE_AGENT nor Roles.ROLE_CUSTOMER
     * means no navigation after a successful sell.
     */
    private int userRole = -1;
    /**
     * It holds the most recent transaction from replaceFragment and is read nowhere else.
     */
    FragmentTransaction fragmentTransaction = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.currency_exchange_customer_buy_sell, container, false);
        // This must run before applyTypefaces and the listener setup, because both read fields
        // that are null until binding.
        ButterKnife.bind(this, view);
        applyTypefaces();
        preferenceManager = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        // The progress dialog is built against the current activity, and a view created again gets
        // a new one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // A touch outside does not close the dialog. Back can still cancel it, because
        // setCancelable is left at its default.
        progressDialog.setCanceledOnTouchOutside(false);
        //get role of user passed in the fragment arguments
        userRole = getArguments().getInt(Roles.ROLE_KEY);
        // Every tile shares this fragment as its listener, so a new tile needs a line here and a
        // case in both switches of onTouch.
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
        return view;
    }

    /**
     * Each call casts the application context to CentralApp, which fails if the app's Application
     * class is a different type. All twelve labels get the same light typeface.
     */
    private void applyTypefaces() {
        currencyExchangeUsdTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeEurTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeGbrTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeAudTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeCdaTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeYenTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeMyrTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeSgdTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeChfTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeThbTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeNzdTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        currencyExchangeUaeTextview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
    }

    /**
     * ButterKnife.unbind nulls every bound field, so no code may use the tiles or labels after
     * this until the next onCreateView. A sell reply that comes later returns at once, so its
     * progress dialog is dismissed here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        progressDialog.dismiss();
    }

    /**
     * Returning true on ACTION_DOWN claims the gesture, which is what lets the same view receive
     * the later ACTION_UP. For example, pressing USD sets usd_icon_r_ and the oldPrimary colour,
     * and lifting sets usd_icon_w_ and white, then calls showCurrencyDialog("USD",
     * R.drawable.usd_icon_r_). The release opens the dialog wherever the finger lifts, as long as
     * the gesture began on the tile.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A view id not listed changes nothing, but the down event is still consumed by
                // the return below.
                switch (view.getId()) {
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
                        // The AUD and CAD drawables have no trailing underscore, unlike the
                        // others, and the press and release cases must use the same spelling.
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
                return true;
            // Moves and any other action skip both switches and reach return false without
            // changing the tile.
            case MotionEvent.ACTION_UP:
                switch (view.getId()) {
                    case R.id.currency_exchange_usd:
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_w_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.white));
                        // The first argument is both the label shown in the dialog and the
                        // currency string sent to the server. The tile's red icon is reused as the
                        // dialog logo.
                        showCurrencyDialog("USD", R.drawable.usd_icon_r_);
                        break;
                    case R.id.currency_exchange_eur:
                        currencyExchangeEur.setImageResource(R.drawable.eur_icon_w_);
                        currencyExchangeEurTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("EUR", R.drawable.eur_icon_r_);
                        break;
                    case R.id.currency_exchange_gbr:
                        currencyExchangeGbr.setImageResource(R.drawable.gbp_icon_w_);
                        currencyExchangeGbrTextview.setTextColor(getResources().getColor(R.color.white));
                        // "GBR", "YEN" and "UAE" are sent exactly as written, so changing them
                        // changes what the server receives.
                        showCurrencyDialog("GBR", R.drawable.gbp_icon_r_);
                        break;
                    case R.id.currency_exchange_aud:
                        currencyExchangeAud.setImageResource(R.drawable.aud_icon_w);
                        currencyExchangeAudTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("AUD", R.drawable.aud_icon_r);
                        break;
                    case R.id.currency_exchange_cda:
                        currencyExchangeCda.setImageResource(R.drawable.cad_icon_w);
                        currencyExchangeCdaTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("CAD", R.drawable.cad_icon_r);
                        break;
                    case R.id.currency_exchange_yen:
                        currencyExchangeYen.setImageResource(R.drawable.yen_icon_w_);
                        currencyExchangeYenTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("YEN", R.drawable.yen_icon_r_);
                        break;
                    case R.id.currency_exchange_myr:
                        currencyExchangeMyr.setImageResource(R.drawable.myr_icon_w_);
                        currencyExchangeMyrTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("MYR", R.drawable.myr_icon_r_);
                        break;
                    case R.id.currency_exchange_sgd:
                        currencyExchangeSgd.setImageResource(R.drawable.sgd_icon_w_);
                        currencyExchangeSgdTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("SGD", R.drawable.sgd_icon_r_);
                        break;
                    case R.id.currency_exchange_chf:
                        currencyExchangeChf.setImageResource(R.drawable.chf_icon_w_);
                        currencyExchangeChfTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("CHF", R.drawable.chf_icon_r_);
                        break;
                    case R.id.currency_exchange_thb:
                        currencyExchangeThb.setImageResource(R.drawable.thb_icon_w_);
                        currencyExchangeThbTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("THB", R.drawable.thb_icon_r_);
                        break;
                    case R.id.currency_exchange_nzd:
                        currencyExchangeNzd.setImageResource(R.drawable.nzd_icon_w_);
                        currencyExchangeNzdTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("NZD", R.drawable.nzd_icon_r_);
                        break;
                    case R.id.currency_exchange_uae:
                        currencyExchangeUae.setImageResource(R.drawable.uae_icon_w_);
                        currencyExchangeUaeTextview.setTextColor(getResources().getColor(R.color.white));
                        showCurrencyDialog("UAE", R.drawable.uae_icon_r_);
                        break;
                }
                // The release falls through to return false, so the up event is reported as not
                // consumed.
                break;
        }
        return false;
    }

    /**
     * Each release builds a new Dialog. Because it is neither cancelable nor closed by an outside
     * touch, only Cancel or Post closes it.
     */
    private void showCurrencyDialog(final String text, int resourceId) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_dialog);
        // The window background is made transparent, so only the layout's own background is drawn
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Button cancel_button = (Button) dialog.findViewById(R.id.cancel_button);
        Button send_button = (Button) dialog.findViewById(R.id.send_button);
        TextView logo_textview = (TextView) dialog.findViewById(R.id.logo_textview);
        ImageView logo_image = (ImageView) dialog.findViewById(R.id.logo_image);
        // The field is final so the Post listener can read the typed amount when it is clicked.
        final EditText amountEditText = (EditText) dialog.findViewById(R.id.enter_amount_editext);
        cancel_button.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        send_button.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoMedium());
        logo_textview.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        amountEditText.setTypeface(((CentralApp) getActivity().getApplicationContext()).getRobotoLight());
        logo_textview.setText(text);
        logo_image.setImageResource(resourceId);
        // The hint and button label are set here and override whatever the shared currency_dialog
        // layout defines.
        amountEditText.setHint("Enter Selling Amount");
        send_button.setText("Post");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before any check runs, so a failed network or amount check
                // leaves no dialog open, and the user must tap the tile again.
                dialog.dismiss();
                // Nothing is sent while this returns false.
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    if (isValidAmount(amountEditText)) {
                        // The raw typed string is sent, not the parsed double, so an input such as
                        // "05" reaches the server as typed.
                        sendSellRequest("1", text, ComponentUtils.getInputStringFromView(amountEditText), preferenceManager.getUserLoginData(Result.class).getId());
                    } else {
                        Messages.showToastShortDuration(getActivity(), "Please enter valid amount");
                    }
                }
            }
        });

        // The window attributes are copied, widened to full width and centred, then applied before
        // show, so the dialog opens at that size.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Any parse failure leaves value at 0, including non-numeric text, an empty string or a null
     * from getInputStringFromView, and the method then returns false. "12.5" passes, while "0",
     * "-3", "abc" and "NaN" fail, because NaN > 0 is false.
     */
    private boolean isValidAmount(EditText editText) {
        double value = 0;
        try {
            value = Double.parseDouble(ComponentUtils.getInputStringFromView(editText));
        } catch (Exception e) {
        }
        return value > 0;
    }

    private void sendSellRequest(String type, String currency, String amount, String user_id) {
        // Shown before enqueueing; each callback dismisses it, checking isShowing first, or
        // onDestroyView does when the view is gone before the reply.
        progressDialog.show();
        // The call is enqueued and returns at once, and the result arrives later in one of the two
        // callbacks below.
        Call<CommonModel> commonModelCall = api.currencySellAndBuy(type, currency, amount, user_id);
        commonModelCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // A null view means onDestroyView has already run. Returning here keeps the
                // callback away from unbound fields and a detached activity, and the progress
                // dialog has already been dismissed.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry a false status, and then the
                    // server's message is shown instead.
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(getActivity(), "Your request has been sent successfully!");
                        showThankYouDialog(new DialogCallBackListener() {
                            @Override
                            public void selectionValue(boolean value) {
                                // After the thank-you callback, an agent goes to AgentHomeFragment
                                // and a customer to CustomerHomeFragment. Any other userRole, such
                                // as -1 or a missing argument read as 0, leaves this screen in
                                // place.
                                if(userRole == Roles.ROLE_AGENT){
                                    replaceFragment(new AgentHomeFragment());
                                }else if(userRole == Roles.ROLE_CUSTOMER){
                                    replaceFragment(new CustomerHomeFragment());
                                }

                            }
                        });
                    } else {
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else {
                    // For a non-successful HTTP code, the error body is parsed into an APIError,
                    // and its message is shown with a leading space.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + error.message());
                }
                // The dialog is dismissed only if it is still showing, which holds for all three
                // outcomes above.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                if (getView() == null) return;
                // Every transport failure shows the same internet_error string, whatever the
                // cause.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * It replaces whatever is in main_container and adds the change to the back stack, so Back
     * returns here. fragment.toString() serves as both the tag and the back-stack entry name.
     * commit runs the change later, and it throws if called after the activity has saved its
     * state.
     */
    public void replaceFragment(Fragment fragment) {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
