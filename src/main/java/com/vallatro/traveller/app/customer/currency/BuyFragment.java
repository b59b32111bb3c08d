/*
 * Shows twelve currency icons for buying and turns a tap on one into either a buy request or an
 * offer search. onTouch highlights an icon on press and restores it on release, then
 * showCurrencyDialog asks for an amount; its send button checks the network and isAmountValid,
 * then branches on userRole. A customer's amount goes to sendCurrencyRequest, which posts through
 * the Api with a progress dialog up. On an accepted reply it shows a thank-you dialog whose
 * callback uses replaceFragment to reach the role's home screen; an agent's amount opens
 * CurrencySearch instead. onCreateView sets up the views, role, session, fragment manager and
 * progress dialog that every later method uses, so it must run first.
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
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.activity.CentralApp;
import com.vallatro.traveller.activity.CentralFragment;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragment;
import com.vallatro.traveller.app.agent.currency.CurrencySearch;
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
 * One touch listener serves all twelve icons; onTouch tells them apart by view id rather than
 * giving each icon its own listener.
 */
public class BuyFragment extends CentralFragment implements View.OnTouchListener
{

    /**
     * Each currency has an icon and a label bound from the inflated layout by ButterKnife. The
     * fields are package-private because the binder assigns them directly, and they are null
     * outside the span between bind in onCreateView and unbind in onDestroyView.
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
     * Session store, read only for the logged-in user's id when a customer sends a request.
     */
    SharePreferenceManager<Result> userSession;
    /**
     * The activity's support fragment manager, used by replaceFragment to swap the main container.
     */
    FragmentManager fragmentManager;
    /**
     * Created when the fragment is constructed, before any view exists.
     */
    Api api = ServiceGenerator.getApi();
    /**
     * Created in onCreateView and shown for the length of one request; onDestroyView dismisses it.
     */
    ProgressDialog progressDialog;
    /**
     * Stays -1 until onCreateView reads the role from the arguments; the send button and the
     * thank-you callback compare it with Roles.ROLE_CUSTOMER and Roles.ROLE_AGENT.
     */
    private int userRole = -1;

    /**
     * Holds the transaction most recently begun by replaceFragment; null until then.
     */
    FragmentTransaction fragmentTransaction = null;

    /**
     * Must run before any other method here can work: it inflates the layout, binds the fields,
     * and builds the helpers that onTouch, the dialogs and the request use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.currency_exchange_customer_buy_sell, container, false);
        // Binding must come before applyTypefaces and the listener setup below, because both read
        // the bound fields.
        ButterKnife.bind(this, rootView);
        applyTypefaces();
        userSession = new SharePreferenceManager<>(getActivity());
        fragmentManager = getActivity().getSupportFragmentManager();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        // A tap outside the progress dialog does not hide it while a request runs.
        progressDialog.setCanceledOnTouchOutside(false);

        // The fragment must be created with arguments holding Roles.ROLE_KEY. With no bundle at
        // all, getArguments() returns null and this line throws; a bundle without the key yields
        // 0.
        userRole = getArguments().getInt(Roles.ROLE_KEY);

        // Only the icons get the listener, so touching a label does nothing. A label only changes
        // colour as a side effect of its icon's touch.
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
        return rootView;
    }

    /**
     * Sets the light Roboto face on each label; the application object must be a CentralApp or
     * each cast throws ClassCastException.
     */
    private void applyTypefaces()
    {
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
     * Sets the title on every resume, so it is restored when this fragment returns from the back
     * stack.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        ((CentralActivity) getActivity()).setActionbarTitle("Buy Currency");
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // After unbind the view fields are null; the progress dialog field is not bound by
        // ButterKnife, so it is still set for the next line.
        ButterKnife.unbind(this);
        // A reply that comes after this finds no view and returns before dismissing it.
        progressDialog.dismiss();
    }

    /**
     * A press (ACTION_DOWN) swaps the icon to its _r_ drawable and the label to oldPrimary. The
     * release (ACTION_UP) swaps them back to the _w_ drawable and white, then opens the amount
     * dialog. Any other action, such as a move, changes nothing and returns false.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:

                // The view id picks which icon and label to change; an id not listed still
                // consumes the press.
                int id = v.getId();
                switch (id)
                {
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

                // consume the down event so that the matching up event is delivered
                return true;
            case MotionEvent.ACTION_UP:
                int viewId = v.getId();
                switch (viewId)
                {
                    case R.id.currency_exchange_usd:
                        currencyExchangeUsd.setImageResource(R.drawable.usd_icon_w_);
                        currencyExchangeUsdTextview.setTextColor(getResources().getColor(R.color.white));
                        // For example, releasing the USD icon opens a dialog titled "USD" showing
                        // usd_icon_r_, the same drawable used for the pressed state.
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
                        // The code strings are passed exactly as written and later reach the
                        // request as the currency code; for example, the gbr icon passes "GBR" and
                        // the cda icon passes "CAD".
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
                // Leaves the outer switch so the release is reported as not consumed.
                break;
        }
        return false;
    }


    /**
     * Builds a fresh dialog on every release, using the currency code and drawable from onTouch.
     * It cannot be closed by the back key or a tap outside, so only the cancel and send buttons
     * dismiss it.
     */
    private void showCurrencyDialog(final String currencyId,final int imageId)
    {

        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature has to be called before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.currency_dialog);
        // A fully transparent colour, so only the layout's own background is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // These lookups depend on currency_dialog holding all five ids; if one is missing it comes
        // back null and the setText or setTypeface below throws.
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
        Button sendButton = (Button) dialog.findViewById(R.id.send_button);
        TextView logoTextview = (TextView) dialog.findViewById(R.id.logo_textview);
        ImageView logoImageview = (ImageView) dialog.findViewById(R.id.logo_image);
        final EditText enterAmountEdittext = (EditText) dialog.findViewById(R.id.enter_amount_editext);

        logoTextview.setText(currencyId);
        logoImageview.setImageResource(imageId);
        cancelButton.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoMedium());
        sendButton.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoMedium());
        logoTextview.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());
        enterAmountEdittext.setTypeface(((CentralApp)getActivity().getApplicationContext()).getRobotoLight());

        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Closes the dialog without sending anything.
                dialog.dismiss();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before any check, so after a network or amount failure the
                // user must tap the icon again. The EditText still holds the typed text for the
                // reads below.
                dialog.dismiss();
                // When this returns false, nothing else happens in this handler.
                if(NetworkUtils.isNetworkAvailableToastIfNot(getActivity()))
                {
                    if (isAmountValid(enterAmountEdittext))
                    {
                        // A customer sends a buy request with the "2" flag and the logged-in user's
                        // id; an agent searches the selling offers for this currency and amount.
                        // Any other role sends nothing and shows no message.
                        if (userRole == Roles.ROLE_CUSTOMER)
                        {
                        // The amount is sent as the raw typed text, for example "150.50", not as
                        // the double parsed in isAmountValid.
                        sendCurrencyRequest("2", currencyId, ComponentUtils.getInputStringFromView(enterAmountEdittext), userSession.getUserLoginData(Result.class).getId());
                        } else if (userRole == Roles.ROLE_AGENT)
                        {
                            if (isAmountValid(enterAmountEdittext))
                            {
                                // CurrencySearch receives the currency code under "name" and the
                                // amount text under "amount".
                                Bundle bundle = new Bundle();
                                bundle.putString("name", currencyId);
                                bundle.putString("amount", ComponentUtils.getInputStringFromView(enterAmountEdittext));
                                ComponentUtils.startAnotherActivity(getActivity(), CurrencySearch.class, bundle);
                            }
                        }
                    } else
                    {
                        // Shown for empty, non-numeric, zero or negative input.
                        Messages.showToastShortDuration(getActivity(), "Please enter valid amount");
                    }
                }
            }
        });

        // The window attributes are copied and widened to the full screen width, with height
        // following the content and the dialog centred. They are applied before show, so the first
        // frame already uses them.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The progress dialog stays up until one of the callbacks runs. Both onResponse and onFailure
     * dismiss it as their last step, or onDestroyView does when the view is gone before the reply,
     * which is then ignored; so every outcome ends with it hidden.
     */
    private void sendCurrencyRequest(String buyOrSell, String currencyIsoCode, String amount, String userId)
    {
        // Shown before the call is queued, so it is already up while the request runs. Retrofit on
        // Android runs both callbacks on the main thread, so they can touch views and dialogs
        // directly.
        progressDialog.show();
        // Argument order is flag, currency code, amount text, user id; this fragment always passes
        // "2" as the flag.
        Call<CommonModel> commonModelCall = api.currencySellAndBuy(buyOrSell,currencyIsoCode,amount,userId);
        commonModelCall.enqueue(new Callback<CommonModel>()
        {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response)
            {
                if (getView() == null) return;
                // isSuccessful covers HTTP 2xx codes; within those, the body's status flag
                // separates an accepted request from one the server declined with a message.
                if (response.isSuccessful())
                {
                    if (response.body().isStatus())
                    {
                        Messages.showToastShortDuration(getActivity(),"Your request has been sent successfully!");
                        showThankYouDialog(new DialogCallBackListener()
                        {
                            @Override
                            public void selectionValue(boolean value)
                            {
                                // The callback ignores the value it gets; the role alone decides
                                // the home screen, and any other role stays on this screen.
                                if(userRole == Roles.ROLE_AGENT)
                                {
                                    replaceFragment(new AgentHomeFragment());
                                }
                                else if(userRole == Roles.ROLE_CUSTOMER)
                                {
                                    replaceFragment(new CustomerHomeFragment());
                                }
                            }
                        });
                    } else
                    {
                        // The server's own message is shown when status is false.
                        Messages.showToastShortDuration(getActivity(), response.body().getMessage());
                    }
                } else
                {
                    // For non-2xx replies, ErrorUtils parses the error body and its message is
                    // shown with a leading space.
                    APIError apiError = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), " " + apiError.message());
                }
                // Reached on every branch above, so the progress dialog is hidden whatever the
                // reply said.
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t)
            {
                if (getView() == null) return;
                // Any failure, whether no connection, a timeout or a reply that cannot be
                // converted, shows the same internet_error text.
                Messages.showToastShortDuration(getActivity(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing())
                {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns true only for text that parses as a double greater than zero. Parse errors of any
     * kind count as 0, so "" and "abc" give false, as do "0" and "-5"; "12.5" and "1e3" give true.
     * "NaN" parses but fails the greater-than-zero test, while "Infinity" passes it.
     */
    private boolean isAmountValid(EditText editText)
    {
        boolean status = false;
        double amount = 0;
        try
        {
            amount = Double.parseDouble(ComponentUtils.getInputStringFromView(editText));
        } catch (Exception e)
        {
            amount = 0;
        }
        if (amount > 0)
        {
            status = true;
        } else
        {
            status = false;
        }

        return status;
    }

    /**
     * Replaces whatever is in main_container with fragment, using fragment.toString() as both tag
     * and back-stack name, and records the change so the back key returns here. commit() schedules
     * the change rather than doing it at once, and it throws IllegalStateException if the activity
     * has already saved its state.
     */
    public void replaceFragment(Fragment fragment)
    {
        fragmentTransaction = fragmentManager.beginTransaction();
        // enter and exit animate this change; pop_enter and pop_exit animate its reversal when the
        // back stack is popped.
        fragmentTransaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
        fragmentTransaction.replace(R.id.main_container, fragment, fragment.toString());
        fragmentTransaction.addToBackStack(fragment.toString());
        fragmentTransaction.commit();
    }
}
