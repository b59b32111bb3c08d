/*
 * Runs the login screen. The user enters a mobile number, picks the customer or agent role,
 * requests an OTP and then verifies it to log in. The OTP is typed in by hand, or filled from an
 * incoming SMS that may also start verification on its own. isCustomerSelected decides the role
 * string sent with the OTP request and also which home screen opens after login. Successful login
 * saves the result to preferences, starts that home activity and finishes this one. Receivers are
 * registered in onResume and unregistered in onPause.
 */
package com.vallatro.traveller.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.LoginModel;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.agent.AgentRegistrationActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerRegistrationActivity;
import com.vallatro.traveller.utilities.NotificationUtils;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.vallatro.traveller.utilities.sms.OtpParsing;
import com.vallatro.traveller.utilities.sms.SmsListener;
import com.vallatro.traveller.utilities.sms.SmsReceiver;
import com.google.firebase.iid.FirebaseInstanceId;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.ComponentUtils;
import com.elnebex.lib.utility.DeviceUtils;
import com.elnebex.lib.utility.NetworkUtils;
import com.elnebex.lib.utility.Validator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends CentralActivity {

    /**
     * The same instance is registered in onResume and after READ_SMS is granted, and unregistered
     * in onPause and onLoginSuccess; unregistering only matches when it is this exact object.
     */
    SmsReceiver smsReceiver = new SmsReceiver();
    /**
     * true means customer and false means agent. It starts as customer, which matches the images
     * set in onCreate, and only the two role images change it.
     */
    boolean isCustomerSelected = true;
    SharePreferenceManager<Result> sharePreferenceManager;
    Context activityContext;
    Api api = ServiceGenerator.getApi();
    ProgressDialog progressDialog;
    @Bind(R.id.editText8)
    EditText mobileNumber;
    @Bind(R.id.editText7)
    EditText verifyOtp;
    @Bind(R.id.new_user)
    TextView newUser;
    @Bind(R.id.textView_login_member)
    TextView textViewMember;
    @Bind(R.id.textView_login_partner)
    TextView textViewPartner;
    @Bind(R.id.button2)
    Button loginButton;
    @Bind(R.id.imageView4)
    ImageView customerImg;
    @Bind(R.id.imageView5)
    ImageView agentImg;
    @Bind(R.id.button3)
    Button sendOTPButton;
    @Bind(R.id.resend_btn)
    ImageButton resendOTP;
    @Bind(R.id.relative_otp)
    RelativeLayout relativeOTP;
    private BroadcastReceiver fcmReceiver;
    /**
     * Cleared the first time an SMS starts verification, and nothing in this class sets it back to
     * true. After that, later SMS messages only fill the OTP field.
     */
    private boolean autoVerifyEnabled = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout. applyTypefaces and setListeners then use the bound fields.
        sharePreferenceManager = new SharePreferenceManager<>(this);
        ButterKnife.bind(this);
        applyTypefaces();
        // The permission checks cast this field to Activity, so it has to be set before any
        // listener can fire.
        activityContext = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        // The Done key this label sits on is the IME_ACTION_DONE that the mobile field's editor
        // listener reacts to.
        mobileNumber.setImeActionLabel("Send OTP", EditorInfo.IME_ACTION_DONE);
        customerImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_select));
        agentImg.setImageDrawable(getResources().getDrawable(R.drawable.agent_unselect));
        // The result is "New User? " in white, followed by " Register Now" in yellow, so the text
        // shows two spaces between the parts.
        setHighlightedText(newUser, "New User?", " Register Now");
        setListeners();
    }

    /**
     * Each call casts the Application to CentralApp, so the app must run with CentralApp as its
     * application class or a ClassCastException follows.
     */
    private void applyTypefaces() {
        mobileNumber.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        verifyOtp.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        newUser.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
        textViewMember.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        textViewPartner.setTypeface(((CentralApp) getApplication()).getRobotoLight());
        loginButton.setTypeface(((CentralApp) getApplication()).getRobotoMedium());
    }


    private void setListeners() {
        sendOTPButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing READ_SMS permission makes checkPermission start a request and return
                // false, so nothing is sent and the user taps again after granting.
                if (validateMobileNumber() && checkPermission()) {
                    if (validateMobileNumber()) {
                        // The button stays disabled while a request is in flight. It is re-enabled
                        // here when offline, or by requestOtp's callback on success or failure, so
                        // one tap sends at most one request.
                        sendOTPButton.setEnabled(false);
                        // The role constant is turned into a String by concatenating it with "".
                        if(isCustomerSelected) {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                        Roles.ROLE_CUSTOMER+"");
                            }
                            else {
                                sendOTPButton.setEnabled(true);
                            }
                        }
                        else {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                        Roles.ROLE_AGENT+"");
                            }
                            else {
                                sendOTPButton.setEnabled(true);
                            }
                        }
                    }
                }
            }
        });


        customerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCustomerSelected = true;
                updateRoleImages(isCustomerSelected);
            }
        });
        agentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCustomerSelected = false;
                updateRoleImages(isCustomerSelected);
            }
        });

        // Focus is enabled when the field is touched. Returning false leaves the touch unconsumed,
        // so the normal cursor and keyboard handling still runs.
        mobileNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mobileNumber.setFocusable(true);
                mobileNumber.setFocusableInTouchMode(true);
                return false;
            }
        });

        verifyOtp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                verifyOtp.setFocusable(true);
                verifyOtp.setFocusableInTouchMode(true);
                return false;
            }
        });

        // The listener goes to SmsReceiver through a static method, so it serves whatever SMS the
        // registered receiver passes on, not only those from this instance's registration.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                // the message carries the OTP, so its text is not logged
                Log.e("SMS Received ", "MSG- received");
                // The OTP field is filled before any checks, so a parsed code appears even when
                // auto-verification does not run.
                verifyOtp.setText(OtpParsing.getParsedOtp(messageText));
                if (autoVerifyEnabled && validateMobileNumber() && NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)
                        &&
                        checkPermissionPhoneState()) {
                    Log.e("flag","flag sms reciever");
                    // The flag is cleared before the call, so a second SMS arriving during the
                    // request cannot start another verification. If phone-state permission is
                    // missing, the check requests it and returns false, the flag stays true, and a
                    // later SMS can try again.
                    autoVerifyEnabled = false;
                    verifyOtpAndLogin(ComponentUtils.getInputStringFromView(mobileNumber),
                            ComponentUtils.getInputStringFromView(verifyOtp), DeviceUtils.getDeviceID(LoginActivity.this));
                }
            }
        });

        // The Done key follows the same path as the send button, but it checks permission before
        // the number and does not disable the send button.
        mobileNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(checkPermission()){
                        if(validateMobileNumber()){
                            if(isCustomerSelected) {
                                if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                    requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                            Roles.ROLE_CUSTOMER + "");
                                }
                            }
                            else {
                                if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                    requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                            Roles.ROLE_AGENT + "");
                                }
                            }
                        }
                    }
                }

                // Returning false leaves the editor action unconsumed in every case.
                return false;
            }
        });

        // Resend uses the same checks as the send button but never disables a button, so repeated
        // taps can send repeated requests.
        resendOTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateMobileNumber() && checkPermission()) {
                    if (validateMobileNumber()) {
                        if(isCustomerSelected) {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                        Roles.ROLE_CUSTOMER+"");
                            }
                        }
                        else {
                            if (NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)) {
                                requestOtp(ComponentUtils.getInputStringFromView(mobileNumber),
                                        Roles.ROLE_AGENT+"");
                            }
                        }
                    }
                }
            }
        });

        // Manual login requires a valid number and a non-empty OTP, plus phone-state permission
        // before the device id is read.
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("SMS Received ", "MSG- " + "loginButton");
                if (validateMobileNumber()) {
                    if (!ComponentUtils.getInputStringFromView(verifyOtp).equals("")) {
                        if(NetworkUtils.isNetworkAvailableToastIfNot(LoginActivity.this)&&
                                checkPermissionPhoneState()){
                            Log.e("flag", "flag login button");
                            verifyOtpAndLogin
                                    (ComponentUtils.getInputStringFromView(mobileNumber),
                                            ComponentUtils.getInputStringFromView(verifyOtp)
                                            , DeviceUtils.getDeviceID(LoginActivity.this));
                        }
                    } else {
                        Messages.showToastShortDuration(getBaseContext(), "OTP Should Not Be Empty");
                    }
                }
            }
        });


        // The receiver only logs. It is created here but stays inactive until onResume registers
        // it under the two actions it compares against.
        fcmReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("intent.getAction() ", "" + intent.getAction());
                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // registration finished, nothing to do here

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    Log.e("FCM Msg", " " + message);
                }
            }
        };
    }


    /**
     * Exactly one role image shows as selected: customer_select with agent_unselect, or
     * customer_unselect with agent_select.
     */
    private void updateRoleImages(boolean isCustomerSelected) {
        if (isCustomerSelected) {
            customerImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_select));
            agentImg.setImageDrawable(getResources().getDrawable(R.drawable.agent_unselect));
        } else {
            customerImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_unselect));
            agentImg.setImageDrawable(getResources().getDrawable(R.drawable.agent_select));
        }
    }

    /**
     * The text gets a white span over its own length. The space appended after it falls outside
     * that span, and the highlight gets a yellow span over its full length.
     */
    private void setHighlightedText(TextView textView, String text, String highlight) {
        SpannableString textPart = new SpannableString(text + " ");
        SpannableString highlightPart = new SpannableString(highlight);
        textPart.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.white)), 0,
                text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        highlightPart.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 0,
                highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // TextUtils.concat keeps the spans of both parts in the combined text.
        textView.setText(TextUtils.concat(textPart, highlightPart));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register FCM registration complete receiver
        Log.e("REGISTRING", "FCM");
        // The same receiver is registered under two filters, so it gets both actions. This runs on
        // every resume, and onPause unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver,
                new IntentFilter("pushNotification"));

        // Notifications are cleared on every resume, not only the first one.
        NotificationUtils.clearNotifications(getApplicationContext());
        // SMS_RECEIVED broadcasts reach smsReceiver while this is registered. The same instance is
        // passed to unregisterReceiver in onPause.
        registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));

    }

    /**
     * Unregisters what onResume registered, so each resume registers the receivers once.
     * smsReceiver may already be gone after a login, and unregisterReceiver then throws.
     */
    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver);
        try {
            unregisterReceiver(smsReceiver);
        }
        catch (IllegalArgumentException e){
            Log.d("reciever",e.toString());
        }
        // Both receivers are unregistered before super.onPause runs.
        super.onPause();
    }

    /**
     * Only delegates. Receivers are already released in onPause.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns true only when READ_SMS is already granted or the device is below API 23. Otherwise
     * it either shows a rationale dialog whose Yes button requests the permission, or requests it
     * directly, with request code 2341, and returns false at once. The outcome arrives later in
     * onRequestPermissionsResult.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermission() {
        boolean isValidated = false;
        //from API 23 on the permission has to be checked at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //if permission is not granted, ask for it.
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.READ_SMS)
                    != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale is true after an earlier denial, and only
                // in that case does the explanation dialog appear before the system prompt.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) activityContext,
                        Manifest.permission.READ_SMS)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                    builder.setCancelable(true);
                    builder.setTitle("Permission Necessary");
                    builder.setMessage("SMS Read permission is necessary to get OTP!");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions((Activity) activityContext,
                                    new String[]
                                            {Manifest.permission.READ_SMS},
                                    2341);

                        }
                    });
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions((Activity) activityContext,
                            new String[]
                                    {Manifest.permission.READ_SMS},
                            2341);
                }
            } else {
                //permission already granted, you can read sms
                isValidated = true;
            }
        } else {
            isValidated = true;
        }
        // The result reflects the state before any request, so a grant during this call still
        // yields false.
        return isValidated;
    }


    /**
     * Same flow as checkPermission, but for READ_PHONE_STATE with request code 8976. It returns
     * false whenever a request is started.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public boolean checkPermissionPhoneState() {
        boolean isValidated = false;
        //from API 23 on the permission has to be checked at runtime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //if permission is not granted, ask for it.
            if (ContextCompat.checkSelfPermission(activityContext, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) activityContext,
                        Manifest.permission.READ_PHONE_STATE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
                    builder.setCancelable(true);
                    builder.setTitle("Permission Necessary");
                    builder.setMessage("phone state permission is necessary to identify your Device ID");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt the user once explanation has been shown
                            ActivityCompat.requestPermissions((Activity) activityContext,
                                    new String[]
                                            {Manifest.permission.READ_PHONE_STATE},
                                    8976);

                        }
                    });
                    builder.create().show();
                } else {
                    // Request code 8976 ties this request to its case in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions((Activity) activityContext,
                            new String[]
                                    {Manifest.permission.READ_PHONE_STATE},
                            8976);
                }
            } else {
                //permission already granted
                isValidated = true;
            }
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * Each request asks for a single permission, so only grantResults[0] is examined, and an empty
     * array counts as not granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2341: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Registers the SMS receiver once READ_SMS is granted. It is the same instance
                    // that onPause unregisters.
                    registerReceiver(smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
                }
                break;
            }

            // A phone-state grant triggers nothing, so the user has to repeat the login or wait
            // for the next SMS.
            case 8976: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;
            }

            default:
                break;
        }
    }


    /**
     * Also reached through the binder's debounced click listener on new_user.
     */
    @OnClick(R.id.new_user)
    public void onClick() {
        showRegisterDialog();
    }

    /**
     * Builds a titleless, cancellable dialog from login_dialog. Touching a role image there
     * dismisses the dialog and opens that role's registration activity.
     */
    private void showRegisterDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.login_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the window's current attributes first keeps its other settings, and then the
        // size and gravity are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        final ImageView customerOption = (ImageView) dialog.findViewById(R.id.imageView4);
        final ImageView agentOption = (ImageView) dialog.findViewById(R.id.imageView5);
        TextView registerTextView = (TextView) dialog.findViewById(R.id.textView_registration_dialog_register_now_lbl);
        TextView textViewImLabel = (TextView) dialog.findViewById(R.id.textView_registration_dialog_i_am_lbl);
        TextView textViewMember = (TextView) dialog.findViewById(R.id.textView_registration_dialog_member);
        TextView textViewPartner = (TextView) dialog.findViewById(R.id.textView_registration_dialog_partner);
        // Here the CentralApp cast is applied to getApplicationContext rather than getApplication,
        // so the same application class requirement holds.
        registerTextView.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewImLabel.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewMember.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());
        textViewPartner.setTypeface(((CentralApp) getApplicationContext()).getRobotoLight());

        // ACTION_DOWN returns true so the view keeps receiving the gesture. Without that,
        // ACTION_UP would not arrive.
        customerOption.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        customerOption.setImageResource(R.drawable.customer_select);
                        return true;
                    }

                    // On release the image is reset, the dialog closed and registration started.
                    // Control then falls out of the switch and returns false.
                    case MotionEvent.ACTION_UP: {
                        customerOption.setImageResource(R.drawable.customer_unselect);
                        dialog.dismiss();
                        ComponentUtils.startAnotherActivity(LoginActivity.this,
                                CustomerRegistrationActivity.class);
                    }
                }
                return false;
            }
        });

        agentOption.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        agentOption.setImageResource(R.drawable.agent_select);
                        return true;
                    }

                    case MotionEvent.ACTION_UP: {
                        agentOption.setImageResource(R.drawable.agent_unselect);
                        dialog.dismiss();
                        ComponentUtils.startAnotherActivity(LoginActivity.this,
                                AgentRegistrationActivity.class);
                    }
                }
                return false;
            }
        });

        dialog.show();
    }


    /**
     * Sends the number and role string. A response with status true reveals the OTP area and login
     * button and hides the send button, while status false shows the server's message. A non-2xx
     * response shows the parsed error message.
     */
    private void requestOtp(String mobile, String roleType) {
        Messages.showToastShortDuration(LoginActivity.this, " Sending OTP \n  Please Wait ");
        Call<CommonModel> call = api.sendOtp(mobile, roleType);
        call.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        Messages.showToastShortDuration(LoginActivity.this,
                                " OTP Sent ");
                        relativeOTP.setVisibility
                                (View.VISIBLE);
                        loginButton.setVisibility
                                (View.VISIBLE);
                        sendOTPButton.setVisibility(View.GONE);
                    } else {
                        Messages.showToastLongDuration(LoginActivity.this, response.body().getMessage());
                    }
                } else {
                    //Parsing error
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(LoginActivity.this,
                            " " + error.message());
                }
                // Re-enabling happens after every onResponse branch and in onFailure, which undoes
                // the disabling done by the send button.
                sendOTPButton.setEnabled(true);
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                sendOTPButton.setEnabled(true);
                Messages.showToastShortDuration(LoginActivity.this, " Connection Error, Please Try Again ");
            }
        });
    }


    /**
     * Shows the progress dialog, then sends mobile, OTP and an FCM token. The dialog is dismissed
     * in both callbacks, and only a response with status true proceeds to onLoginSuccess.
     */
    private void verifyOtpAndLogin(String mobile, String otp, String deviceId) {
        progressDialog.show();
        String fcmToken = FirebaseInstanceId.getInstance().getToken();
        // For example, a null or empty token is replaced by "tokenNotGenerated", so the call
        // always carries a non-empty value.
        if (fcmToken == null || fcmToken.equalsIgnoreCase("")) {
            fcmToken = "tokenNotGenerated";
        }
        // The catch only covers exceptions thrown while building or enqueuing the call. Failures
        // inside the callbacks are handled there.
        try {
            Log.e("flag","flag outer"+autoVerifyEnabled);
            Call<LoginModel> call = api.verifyOtp(mobile, otp, fcmToken);
            call.enqueue(new Callback<LoginModel>() {
                @Override
                public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            onLoginSuccess(response);
                            Log.e("flag","flag inner success"+autoVerifyEnabled);
                        } else {
                            Log.e("flag","flag inner failure"+autoVerifyEnabled);
                            Messages.showToastShortDuration(LoginActivity.this, response.body().getMessage());
                        }
                    } else {
                        //Parsing error
                        APIError error = ErrorUtils.parseError(response);
                        Messages.showToastShortDuration(LoginActivity.this,
                                " " + error.message());
                    }
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<LoginModel> call, Throwable t) {
                    Messages.showToastShortDuration(LoginActivity.this, "Please Try Again");
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            });
        }
        catch (Exception ex){ex.printStackTrace();}
    }

    /**
     * The home screen is chosen from isCustomerSelected as it stands when the response arrives,
     * not as it was when the OTP was requested.
     */
    private void onLoginSuccess(Response<LoginModel> response) {
        sharePreferenceManager.saveUserLoginData(response.body().getResult());
        if (isCustomerSelected) {
            ComponentUtils.startAnotherActivity(this, CustomerHomeFragmentActivity.class);
        }
        else {
            ComponentUtils.startAnotherActivity(this, AgentHomeFragmentActivity.class);
        }
        // The receiver may already be unregistered, for example by onPause, and the
        // IllegalArgumentException is caught for that case.
        try {
            unregisterReceiver(smsReceiver);
        }
        catch (IllegalArgumentException e){
            Log.d("reciever",e.toString());
        }
        // finish closes the login screen, so going back does not return to it after login.
        finish();
    }

    /**
     * Returns true only for a non-empty number that Validator.isValidMobile accepts. Every failing
     * call shows a toast, so a caller that checks twice can show it twice.
     */
    private boolean validateMobileNumber() {
        boolean isValid = false;
        if (!ComponentUtils.getInputStringFromView(mobileNumber).equals("")) {
            if (Validator.isValidMobile(ComponentUtils.getInputStringFromView(mobileNumber))) {
                isValid = true;
            } else {
                Messages.showToastShortDuration(LoginActivity.this,
                        "Please enter valid mobile number");
            }
        } else {
            Messages.showToastShortDuration(LoginActivity.this, "Mobile number should not be empty");
        }
        return isValid;
    }

}
