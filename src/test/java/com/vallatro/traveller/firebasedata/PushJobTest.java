/*
 * Feeds push data messages to MyFirebaseMessagingService and checks what it produces. inBackground
 * sets the process importance the service sees. When the app is in the background, a message with
 * a timestamp becomes a tray notification whose tap opens the home of the stored role, or the
 * login screen when nobody is logged in. When it is in the foreground, the message is sent as a
 * local broadcast instead. A message without a timestamp produces neither.
 */
package com.vallatro.traveller.firebasedata;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: a push data message becomes a tray notification opening the stored role's home, or a broadcast in the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    /**
     * Application context, shared by the service, the notification manager and the local
     * broadcasts.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private NotificationManager manager;
    private ShadowNotificationManager tray;

    @Before
    public void setUp() throws Exception {
        Backend.server();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow lets tests count and read the posted notifications.
        tray = shadowOf(manager);
    }

    /** Delivers a data message as the Firebase stand-in would, its fields in the "data" object. */
    private static void deliver(String dataJson) {
        // A fresh service is built for each message, through Robolectric so its context is
        // attached.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", null, Collections.singletonMap("data", dataJson)));
        // Idles the main looper, so anything the service posted there runs before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the JSON the service reads from the "data" entry. withTimestamp false leaves out the
     * timestamp key, which the tests expect to make the message be dropped.
     */
    private static String data(String title, String message, boolean withTimestamp) {
        return "{\"title\":\"" + title + "\",\"message\":\"" + message + "\",\"is_background\":false,\"image\":\"\","
                + (withTimestamp ? "\"timestamp\":\"2030-03-05 10:00:00\"," : "") + "\"payload\":{}}";
    }

    private void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[]{app.getPackageName()};
        // IMPORTANCE_CACHED stands for background and IMPORTANCE_FOREGROUND for on screen; this
        // one-process list is what decides between the tray and a broadcast.
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void backgroundMessageShowsANotificationOpeningTheRolesHome() throws Exception {
        inBackground(true);
        // Each case pairs the role stored by login, or null for logged out, with the activity the
        // notification must open.
        Object[][] cases = {{Roles.ROLE_CUSTOMER, CustomerHomeFragmentActivity.class}, {Roles.ROLE_AGENT, AgentHomeFragmentActivity.class},
                {null, LoginActivity.class}};
        for (Object[] c : cases) {
            // Clearing the login data leaves no role, so the notification opens LoginActivity.
            if (c[0] == null) new SharePreferenceManager<>(app).clearUserLoginData();
            else Backend.login((Integer) c[0], "Asha");
            // Cleared each round, so the tray holds only this message's notification.
            manager.cancelAll();
            deliver(data("Offer " + c[1], "New reply on your enquiry", true));
            assertEquals(1, tray.size());
            Notification notification = tray.getAllNotifications().get(0);
            assertEquals("Offer " + c[1], notification.extras.getString(Notification.EXTRA_TITLE));
            // The PendingIntent's saved intent shows which activity a tap opens and that it
            // carries the message text.
            Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(((Class<?>) c[1]).getName(), opens.getComponent().getClassName());
            assertEquals("New reply on your enquiry", opens.getStringExtra("message"));
        }
        manager.cancelAll();
        // Without a timestamp nothing is posted to the tray.
        deliver(data("No time", "Dropped", false));
        assertEquals(0, tray.size());
    }

    @Test
    public void foregroundMessageIsBroadcast() throws Exception {
        inBackground(false);
        final List<String> received = new ArrayList<>();
        // Records the message extra of every local broadcast with action pushNotification.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("message"));
            }
        }, new IntentFilter("pushNotification"));
        deliver(data("Hello", "Your offer is ready", true));
        deliver(data("Hello", "Dropped", false));
        // Only the timestamped message is broadcast, and nothing reaches the tray while the app is
        // in the foreground.
        assertEquals(Collections.singletonList("Your offer is ready"), received);
        assertTrue(tray.getAllNotifications().isEmpty());
    }
}
