/*
 * Shows and sends the chat messages for one enquiry. onCreate reads the "enquiryId" and "fragment"
 * extras, and fragment ("flight", "hotel", "currency" or "car") chooses which Api endpoints
 * loadChat and sendChatReply call. loadChat starts two requests at once: a read-chat call that
 * names a message table, and a history call whose reversed result builds the ChatArrayAdapter.
 * sendMessage adds the typed text to that adapter when it exists, posts the text, then clears the
 * input. One shared ProgressDialog is shown by loadChat and closed by whichever callback finds it
 * still showing, and again in onDestroy.
 */
package com.vallatro.traveller.app;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.vallatro.traveller.DTO.ChatMessage;
import com.vallatro.traveller.DTO.ChatModel;
import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.ReadCountModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.CentralActivity;
import com.vallatro.traveller.adapter.ChatArrayAdapter;
import com.vallatro.traveller.utilities.network.APIError;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ErrorUtils;
import com.vallatro.traveller.utilities.network.ServiceGenerator;
import com.elnebex.lib.dialogs.Messages;
import com.elnebex.lib.utility.NetworkUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChattingWindowActivity extends CentralActivity {

    private ChatArrayAdapter chatAdapter;
    private EditText messageInput;
    private ListView messageList;
    Intent intent;
    SharePreferenceManager<com.vallatro.traveller.DTO.login.Result> preferenceManager;
    ProgressDialog progressDialog;
    DateFormat dateFormat;
    /**
     * Built once per activity instance when its fields are set up, before onCreate runs.
     */
    Api api = ServiceGenerator.getApi();


    /**
     * The "0" default is overwritten in onCreate by the intent extra, which becomes null if the
     * extra is absent.
     */
    private String enquiryId = "0";

    /**
     * Compared with equalsIgnoreCase in loadChat and sendChatReply, so it must hold a non-null
     * value by the time they run.
     */
    private String fragment = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.type_message_layout_new);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        preferenceManager = new SharePreferenceManager<>(getApplicationContext());
        // Day, short month name and year, two spaces, then 12-hour time with an AM/PM marker.
        // Locale.ENGLISH keeps the month name and marker in English on any device.
        dateFormat = new SimpleDateFormat("dd MMM yyyy  hh:mm aa", Locale.ENGLISH);

        intent = getIntent();
        enquiryId = intent.getStringExtra("enquiryId");
        fragment = intent.getStringExtra("fragment");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Chat Window");
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        messageInput = (EditText) findViewById(R.id.msg);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        final ImageView sendChatButton = (ImageView) findViewById(R.id.send);

        messageList = (ListView) findViewById(R.id.msgview);

        sendChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Together these tests only reject input that is empty after trimming, so a
                // message of spaces alone gets the toast instead of being sent.
                if (!messageInput.getText().toString().equalsIgnoreCase("") && !messageInput.getText().toString().isEmpty()
                        && !messageInput.getText().toString().trim().equalsIgnoreCase("")) {
                    sendMessage();
                } else {
                    Messages.showToastShortDuration(getApplicationContext(),
                            "Message should not be empty!");
                }
            }
        });



        // Without a network, NetworkUtils shows its toast and no history loads, so the adapter
        // stays null and sent messages are not added to the list.
        if (NetworkUtils.isNetworkAvailableToastIfNot(getApplicationContext())) {
            // The user id comes from the login data saved in preferences.
            loadChat(preferenceManager.getUserLoginData(com.vallatro.traveller.DTO.login.Result.class).getId());
        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Treats the action bar's up arrow as a back press.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The chat requests may still be loading; their callbacks then find the dialog closed.
        progressDialog.dismiss();
        super.onDestroy();
    }


    /**
     * Always returns true, and the click handler ignores the result.
     */
    private boolean sendMessage() {

        Calendar calendar = Calendar.getInstance();
        // the adapter only exists once the chat history has loaded
        if (chatAdapter != null) {
            // The message is added with the sender "User" and the device's current time before the
            // server answers. If sending fails, only a toast appears and the message stays in the
            // list.
            chatAdapter.add(new ChatMessage(messageInput.getText().toString(), "User", dateFormat.format(calendar.getTime())));
        }

        if (NetworkUtils.isNetworkAvailableToastIfNot(getApplicationContext())) {
            sendChatReply(preferenceManager.getUserLoginData(com.vallatro.traveller.DTO.login.Result.class).getId(),
                    messageInput.getText().toString());
        }

        // Cleared only after the text has been read for both the local entry and the request;
        // clearing earlier would send an empty message.
        messageInput.setText("");

        return true;
    }


    /**
     * The same userId and enquiryId go to both calls, and the fragment value picks the endpoint
     * for each.
     */
    private void loadChat(final String userId) {
        progressDialog.show();
        Call<ReadCountModel> readCall;
        // Each enquiry kind maps to its own message table name, which is sent with the read-chat
        // request.
        if (fragment.equalsIgnoreCase("flight")) {
            readCall = api.getReadChat(userId, enquiryId, "flightenquiry_messages");

        } else if (fragment.equalsIgnoreCase("hotel")) {
            readCall = api.getReadChat(userId, enquiryId, "hotelenquiry_messages");

        } else if (fragment.equalsIgnoreCase("currency")) {
            readCall = api.getReadChat(userId, enquiryId, "currencyexchange_messages");

        } else if (fragment.equalsIgnoreCase("car")) {
            readCall = api.getReadChat(userId, enquiryId, "carbookingenquiry_messages");

        }else {
            readCall= null;
        }

        // The read response body is never inspected. This callback only closes the progress
        // dialog, which may happen before the history below arrives.
        readCall.enqueue(new Callback<ReadCountModel>() {
            @Override
            public void onResponse(Call<ReadCountModel> call, Response<ReadCountModel> response) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ReadCountModel> call, Throwable t) {
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

        Call<ChatModel> chatCall = null;
        if (fragment.equalsIgnoreCase("flight")) {
            chatCall = api.getFlightEnquiryChat(userId, enquiryId);

        } else if (fragment.equalsIgnoreCase("hotel")) {
            chatCall = api.getHotelEnquiryChat(userId, enquiryId);

        } else if (fragment.equalsIgnoreCase("currency")) {
            chatCall = api.getCurrencyEnquiryChat(userId, enquiryId);

        } else if (fragment.equalsIgnoreCase("car")) {
            chatCall = api.getCarEnquiryChat(userId, enquiryId);
        }

        assert chatCall != null;
        chatCall.enqueue(new Callback<ChatModel>() {
            @Override
            public void onResponse(Call<ChatModel> call, Response<ChatModel> response) {

                // A 2xx reply with a false status shows the server's message, and any other reply
                // code is parsed into an APIError whose message is shown.
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        final List<ChatMessage> messages = response.body().getResult();
                        // The list is reversed before display, and the view then moves to its last
                        // item.
                        Collections.reverse(messages);

                        // A new adapter is made on each successful load. sendMessage adds its
                        // local entries to this adapter.
                        chatAdapter = new ChatArrayAdapter(ChattingWindowActivity.this,
                                R.layout.type_message_right, messages);
                        messageList.setAdapter(chatAdapter);
                        messageList.setSmoothScrollbarEnabled(true);
                        messageList.smoothScrollByOffset(chatAdapter.getCount() - 1);
                        messageList.setAdapter(chatAdapter);
                        // setAdapter goes back to the top, so the latest message is selected after it.
                        messageList.setSelection(chatAdapter.getCount() - 1);
                    } else {
                        Messages.showToastShortDuration(getApplicationContext(),
                                response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getApplicationContext(), " " + error.message());
                }
                // Runs after every response branch, so the dialog closes whether the load
                // succeeded or not.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ChatModel> call, Throwable t) {
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }


    /**
     * Uses the same fragment-to-endpoint mapping as loadChat. The message was already shown
     * locally, so a successful send gives no visible feedback.
     */
    private void sendChatReply(String userId, String message) {

        Call<CommonModel> replyCall = null;
        if (fragment.equalsIgnoreCase("flight")) {
            replyCall = api.sendFlightEnquiryChatReply(userId, enquiryId, message);

        } else if (fragment.equalsIgnoreCase("hotel")) {
            replyCall = api.sendHotelEnquiryChatReply(userId, enquiryId, message);

        } else if (fragment.equalsIgnoreCase("currency")) {
            replyCall = api.sendCurrencyEnquiryChatReply(userId, enquiryId, message);

        } else if (fragment.equalsIgnoreCase("car")) {
            replyCall = api.sendCarEnquiryChatReply(userId, enquiryId, message);
        }

        assert replyCall != null;
        replyCall.enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.isSuccessful()) {
                    // Only a false status is reported; a true status needs nothing more because
                    // the message is already in the list.
                    if (!response.body().isStatus()) {
                        Messages.showToastShortDuration(getApplicationContext(),
                                response.body().getMessage());
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getApplicationContext(), " " + error.message());
                }

            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // A transport failure shows the generic internet error. The locally added message
                // is not removed.
                Messages.showToastShortDuration(getApplicationContext(), getResources().getString(R.string.internet_error));
            }
        });
    }


}
