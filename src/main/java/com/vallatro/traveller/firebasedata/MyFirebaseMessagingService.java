/*
 * Receives Firebase Cloud Messaging pushes and turns them into in-app broadcasts or tray
 * notifications. A notification payload's body is sent as a local broadcast, with a sound, only
 * while the app is in the foreground. A data payload is turned into a JSONObject and passed to
 * handlePushPayload, which reads a nested "data" object. In the foreground that method broadcasts
 * the same way; in the background it picks a screen from the saved login role and posts a
 * notification that opens it. sharePreferenceManager must be set at the top of onMessageReceived
 * before handlePushPayload reads it, and every parse or lookup failure is only logged.
 */
package com.vallatro.traveller.firebasedata;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private NotificationUtils notificationUtils;
    SharePreferenceManager<Result> sharePreferenceManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Built on every message and before any payload is handled, because handlePushPayload
        // reads the saved login data through this field.
        sharePreferenceManager = new SharePreferenceManager<>(MyFirebaseMessagingService.this);

        // A null message ends handling before anything is logged or broadcast.
        if (remoteMessage == null)
            return;

        Log.e("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e("MyFirebaseMsgService", "Notification Body: " + remoteMessage.getNotification().getBody());
            // A notification payload only reaches broadcastForegroundMessage, so in the background
            // this path neither broadcasts nor shows anything itself.
            broadcastForegroundMessage(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e("MyFirebaseMsgService", "Data Payload: " + remoteMessage.getData().toString());

            try {
                // The data map's string form is parsed as JSON, and a parse failure lands in the
                // catch below, so the data part of the message is dropped with a log line.
                JSONObject json = new JSONObject(remoteMessage.getData().toString());
                handlePushPayload(json);

            } catch (Exception e) {
                Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
            }
        }
    }

    /**
     * Broadcasting foreground messages locally
     *
     * @param notificationBody message to be broadcasted
     */
    private void broadcastForegroundMessage(String notificationBody) {
        // Foreground check: while the app is in the background the body is neither broadcast nor
        // sounded here.
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            // Receivers registered for the "pushNotification" action read the text under the
            // "message" key, and handlePushPayload uses the same action and key.
            pushNotification.putExtra("message", notificationBody);

            // LocalBroadcastManager delivers the intent only to receivers inside this app's
            // process.
            LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }


    /**
     * Parsing push notification message received from Firebase. The fields
     * are read from the "data" object: title, message, is_background, image,
     * timestamp and payload.
     *
     * @param json json data object.
     */

    private void handlePushPayload(JSONObject json) {
        Log.e("MyFirebaseMsgService", "push json: " + json.toString());

        try {
            // Each get call throws JSONException when its key is missing or cannot be read as the
            // asked type, so all six fields are required and a single missing one drops the whole
            // message.
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");
            String message = data.getString("message");
            boolean isBackground = data.getBoolean("is_background");
            String imageUrl = data.getString("image");
            String timestamp = data.getString("timestamp");
            JSONObject payload = data.getJSONObject("payload");

            Log.e("MyFirebaseMsgService", "title: " + title);
            Log.e("MyFirebaseMsgService", "message: " + message);
            Log.e("MyFirebaseMsgService", "isBackground: " + isBackground);
            Log.e("MyFirebaseMsgService", "payload: " + payload.toString());
            Log.e("MyFirebaseMsgService", "imageUrl: " + imageUrl);
            Log.e("MyFirebaseMsgService", "timestamp: " + timestamp);


            // Same foreground test, broadcast and sound as broadcastForegroundMessage, but
            // carrying the data message text.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                pushNotification.putExtra("message", message);
                LocalBroadcastManager.getInstance(MyFirebaseMessagingService.this).sendBroadcast(pushNotification);

                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();

            } else {
                // app is in background, show the notification in notification tray

                Intent resultIntent = null;
                // The role id is compared as text with each role constant turned into a string. A
                // match with String.valueOf(Roles.ROLE_AGENT) opens the agent home screen, and any
                // other role or no saved login opens LoginActivity.
                Result loginData = sharePreferenceManager.getUserLoginData(Result.class);
                if(loginData != null) {
                    if (loginData.getRoleId().equals(String.valueOf(Roles.ROLE_AGENT))) {
                        resultIntent = new Intent(getApplicationContext(), AgentHomeFragmentActivity.class);
                    } else if (loginData.getRoleId().equals(String.valueOf(Roles.ROLE_CUSTOMER))) {
                        resultIntent = new Intent(getApplicationContext(), CustomerHomeFragmentActivity.class);
                    } else {
                        resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    }
                } else {
                    resultIntent = new Intent(getApplicationContext(), LoginActivity.class);
                }

                // Whichever screen opens receives the text under the same "message" key used by
                // the broadcasts.
                resultIntent.putExtra("message", message);

                // TextUtils.isEmpty treats null and "" alike, so an empty "image" value gives a
                // text-only notification and any other value is passed on as the image URL.
                if (TextUtils.isEmpty(imageUrl)) {
                    showNotification(getApplicationContext(), title, message, timestamp, resultIntent);
                } else {
                    showNotificationWithImage(getApplicationContext(), title, message, timestamp, resultIntent, imageUrl);
                }
            }

        } catch (JSONException e) {
            Log.e("MyFirebaseMsgService", "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Exception: " + e.getMessage());
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotification(Context context, String title, String message, String timeStamp, Intent intent) {
        // The field is replaced on every call and holds only the most recent NotificationUtils.
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK is needed to start an activity from a non-activity context, and with CLEAR_TASK
        // any existing task is cleared so the chosen screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }


    /**
     * Showing notification with text and image
     */
    private void showNotificationWithImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

}
