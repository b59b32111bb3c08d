/*
 * Test helpers around one in-process BackendServer per JVM. server() starts it and points
 * traveller.api.url at its port before ServiceGenerator first builds Retrofit, so every later app
 * request reaches it. Tests drive screens through the tap, type and drawer helpers, then block in
 * waitFor, which runs the main looper in small steps until a condition holds; waitForReplies,
 * waitForToast, clickInDialog and serviceRows are built on it. Checks on stored data read the
 * server's records through latest, rows and enquiry. Static state lasts for the whole JVM: the
 * server, the mobile counter and the last toast seen.
 */
package com.vallatro.traveller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallatro.traveller.DTO.CommonModel;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import butterknife.internal.DebouncingOnClickListener;
import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in server for this JVM (the app's setting points at it), stored logins,
 * waiting on the main looper for replies that Retrofit posts there, and the taps, fields and
 * records that the job tests share.
 */
public final class Backend {
    private static BackendServer server;
    /**
     * Only its last digit reaches a number, as nextMobile % 10.
     */
    private static int nextMobile = 0;
    /**
     * The toast that last satisfied waitForToast. Only newer toasts can satisfy the next wait; it
     * stays null until the first wait.
     */
    private static Toast toastSeen;

    /**
     * Call first in every test's set-up: the app reads its server's address once per JVM. Also
     * opens ButterKnife's click guard, which a test ending right after a click leaves shut.
     */
    public static synchronized BackendServer server() throws Exception {
        // The guard is a static field, so it is set with a null target. This runs on every call,
        // not just the first, so each test starts with clicks accepted.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        if (server == null) {
            // Port 0 lets the server choose a free port; port() reports the one it took.
            server = new BackendServer(0);
            server.start();
            // Set only after start, so the URL carries the real port. It has effect only if
            // getRetrofit has not yet run in this JVM.
            System.setProperty("traveller.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A ten-digit mobile number no other test of this JVM uses. */
    public static synchronized String mobile() {
        // The first term makes ten digits: nanoTime % 10^8 times 10 spans 0 to 999,999,990, and
        // the counter's last digit is added. For example, nanoTime ending 12345678 with the
        // counter at 3 gives 9000000000 + 123456780 + 3 = 9123456783.
        return String.valueOf(9000000000L + (System.nanoTime() % 100000000L) * 10 + (nextMobile++ % 10));
    }

    /** Registers a user through the server and stores its login as LoginActivity does after the OTP. */
    public static Result login(int role, String firstname) throws Exception {
        // Makes sure the server runs and the URL is set before getApi builds Retrofit.
        server();
        Api api = ServiceGenerator.getApi();
        String mobile = mobile();
        if (role == Roles.ROLE_AGENT) {
            // These calls run synchronously with execute(), so the user exists before the OTP
            // steps; agents and customers register through different endpoints.
            api.registerAgent(firstname, "Shah", firstname + " Travels", "Ravi", mobile, "a@b.com", "1990-01-01", "Pune", role + "", "1").execute();
        } else {
            api.registerCustomer(firstname, "Shah", mobile, "a@b.com", "1990-01-01", "Pune", "2015-01-01", role + "", "1").execute();
        }
        api.sendOtp(mobile, role + "").execute();
        // The code comes from the server's record for this mobile, not from an SMS, and
        // verifyOtp's result becomes the stored login.
        Result user = api.verifyOtp(mobile, BackendServer.lastOtp(mobile), "tokenNotGenerated").execute().body().getResult();
        new SharePreferenceManager<Result>(RuntimeEnvironment.getApplication()).saveUserLoginData(user);
        return user;
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds, for at
     * most twenty seconds.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each pass moves the looper's clock 20 ms and runs what is due. With the 20 ms sleep
            // below, posted delays elapse at about real speed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked after the first idle step, so a condition that already
            // holds returns without sleeping.
            if (condition.call()) return;
            // fail throws AssertionError, which ends the loop after about 20 s.
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    public static void waitForReplies() throws Exception {
        // Retrofit's call factory here is the OkHttpClient it built by default, whose dispatcher
        // counts in-flight asynchronous calls.
        final OkHttpClient client = (OkHttpClient) ServiceGenerator.getRetrofit().callFactory();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions are needed. A call can be finished while its callback still sits
                // queued on the main looper, and isIdle stays false until that callback runs.
                return client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
            }
        });
    }

    /**
     * Types into an autocomplete field, waits for the server's suggestions and picks the one at
     * index, as a tap on the suggestion list would.
     */
    public static void pick(final AutoCompleteTextView field, String typed, int index) throws Exception {
        field.setText(typed);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter fills asynchronously from the server's reply, so the wait ends once
                // any suggestion has arrived.
                return field.getAdapter() != null && field.getAdapter().getCount() > 0;
            }
        });
        // A throwaway ListView serves only as the parent argument, whose adapter lets the listener
        // look up the row. Position and id are both passed as index.
        ListView list = new ListView(field.getContext());
        list.setAdapter((ListAdapter) field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their text in a TextView). */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        // Toasts without a TextView view fall back to the text Robolectric recorded.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast shown since the last such wait shows the given text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Compared by identity to toastSeen, so an older toast with the same text does not
                // end the wait.
                return ShadowToast.getLatestToast() != toastSeen && text.equals(lastToast());
            }
        });
        toastSeen = ShadowToast.getLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing dialog with the given text and clicks that text. */
    public static void clickInDialog(final String text) {
        final View[] view = new View[1];
        try {
            // waitFor declares Exception, and this method declares none, so failures come out as
            // an AssertionError.
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = lastDialog();
                    // Checked again on every pass, because the latest dialog can change or close
                    // while the test waits.
                    view[0] = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
                    return view[0] != null;
                }
            });
        } catch (Exception e) {
            throw new AssertionError("no '" + text + "' in a showing dialog", e);
        }
        view[0].performClick();
        // Runs what the click posted, such as a dismiss or a follow-up request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under root showing exactly this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match ignores case and surrounding blanks, so "ok" finds a button showing " OK ".
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            // Depth-first, children in order; the first match wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's press and release on the view, as the tiles and buttons that act on touch take it; then the main looper runs. */
    public static void press(View view) {
        long t = SystemClock.uptimeMillis();
        // The down and up events both land at (1,1), 50 ms apart, which the view takes as a tap
        // through its touch handling rather than performClick.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /** A click, then the main looper runs (ButterKnife's click guard takes the next click only after that). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks the view with this id under root, as click(View). */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** Sets the text of the field with this id under root, as typing would. */
    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** As type(View, int, String), in the screen. */
    public static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The text of the view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** As text(View, int), in the screen. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The texts of the views with these ids under root, joined by spaces, the ends trimmed. */
    public static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each text is preceded by a space, and the leading one is trimmed. Ids with "Asha" and
        // "Shah" give "Asha Shah".
        for (int id : ids) b.append(' ').append(((TextView) root.findViewById(id)).getText());
        return b.toString().trim();
    }

    /** Taps a drawer item as the drawer's own list does; then the main looper runs. */
    public static void drawer(Activity home, int itemId) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    /** The fragment of this class the manager holds. */
    public static <T extends Fragment> T fragment(FragmentManager fm, Class<? extends T> cls) {
        // Returns the first match in the manager's fragment order. If none matches, the test fails
        // instead of returning null.
        for (Fragment f : fm.getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Builds the activity the given one started last, after checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Reads the start request the activity recorded, then builds the new activity from that
        // same intent so it sees the extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Checks the row's fields: key, expected value, key, expected value... */
    public static void assertFields(Map<String, String> row, String... keyValues) {
        // Arguments come in key/value pairs, so an odd count throws on the missing value. The key
        // is the assertion message: ("city","Pune") checks row.get("city") equals "Pune".
        for (int i = 0; i < keyValues.length; i += 2) assertEquals(keyValues[i], keyValues[i + 1], row.get(keyValues[i]));
    }

    /** The record the server stored last in this table. */
    public static Map<String, String> latest(String table) throws Exception {
        List<Map<String, String>> rows = server().records(table);
        // The last element is the newest record; an empty table throws IndexOutOfBoundsException.
        return rows.get(rows.size() - 1);
    }

    /** The records of this table that the given user sent, oldest first. */
    public static List<Map<String, String>> rows(String table, String user) throws Exception {
        List<Map<String, String>> mine = new ArrayList<>();
        // Reads the records while holding the server's monitor, the same lock answerAndLeave
        // holds.
        synchronized (server()) {
            for (Map<String, String> row : server().records(table)) if (user.equals(row.get("user_id"))) mine.add(row);
        }
        return mine;
    }

    /** Sends the call straight to the server and checks that it took it. */
    public static void send(Call<CommonModel> call) throws Exception {
        // A reply whose status is false fails the test.
        assertTrue(call.execute().body().isStatus());
    }

    /** As send(call), then returns the record the server stored last in this table. */
    public static Map<String, String> send(Call<CommonModel> call, String table) throws Exception {
        send(call);
        return latest(table);
    }

    /** The id of the user's stored enquiry on this offer; fails if there is none. */
    public static String enquiry(String table, String offerId, String user) throws Exception {
        String id = null;
        // Later rows overwrite earlier ones, so with several enquiries on one offer the newest id
        // is returned.
        for (Map<String, String> row : rows(table, user)) if (offerId.equals(row.get("offer_id"))) id = row.get("id");
        assertNotNull(id);
        return id;
    }

    /** Waits for the toast and the thank-you dialog with it, closes the dialog and checks the screen home returns to. */
    public static void thankYou(FragmentActivity home, String toast, Class<?> landing) throws Exception {
        waitForToast(toast);
        // The toast wait comes first, so the dialog is checked only once the reply has been
        // handled.
        assertNotNull(find(lastDialog().getWindow().getDecorView(), "Thank You!"));
        clickInDialog("OK");
        // After OK, home's main container must show a fragment of the landing class.
        assertTrue(landing.isInstance(home.getSupportFragmentManager().findFragmentById(R.id.main_container)));
    }

    /**
     * Answers the showing dialog and goes Back while the server holds the reply, until the screen
     * is gone, so that the reply comes to a screen that is gone.
     */
    public static void answerAndLeave(FragmentActivity home, final Fragment screen, String answer) throws Exception {
        // The lock is held from the click until the fragment has lost its activity, and released
        // only then.
        synchronized (server()) {
            clickInDialog(answer);
            home.onBackPressed();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return screen.getActivity() == null;
                }
            });
        }
    }

    /** Waits for the screen to close on the server's reply and checks the toast it left. */
    public static void closes(final Activity screen, String toast) throws Exception {
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return screen.isFinishing();
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("still open, last toast: " + lastToast());
        }
        assertEquals(toast, lastToast());
    }

    /** An SMS_RECEIVED broadcast of one GSM SMS-DELIVER PDU from 12345 with the text in UCS-2. */
    public static Intent sms(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UCS-2 takes two bytes per character: "OTP 1234" gives 16 bytes.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08,
                0x62, 0x21, 0x41, 0x02, 0x00, 0x00, 0x00, (byte) body.length};
        pdu.write(head, 0, head.length);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        // "3gpp" matches the PDU, and SmsReceiver passes it to createFromPdu from API 23.
        sms.putExtra("format", "3gpp");
        return sms;
    }

    /** Drawer "My Account", then its Services tab once the Profile tab has its reply; returns the tab's fragment. */
    public static Fragment openServices(FragmentActivity home) throws Exception {
        drawer(home, R.id.nav_my_account);
        // The Profile tab's request must be answered before switching tabs.
        waitForReplies();
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
        for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.main_container).getChildFragmentManager().getFragments()) {
            // The Services tab is recognised by its flight_services button, not by its position
            // among the child fragments.
            if (f != null && f.getView() != null && f.getView().findViewById(R.id.flight_services) != null) return f;
        }
        throw new AssertionError("no Services tab");
    }

    /**
     * Once the shown service list has its reply (it cannot take one after it is gone), taps a
     * service button: a click on the customer's, a press on the agent's.
     */
    public static void tapService(Fragment services, int button, boolean agent) throws Exception {
        // Waits first so that no reply is still headed for a list the tap replaces.
        waitForReplies();
        View view = services.getView().findViewById(button);
        if (agent) press(view);
        else click(view);
    }

    /** Waits until the shown service list has laid out this many rows. */
    public static RecyclerView serviceRows(final Fragment services, final int count) throws Exception {
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment shown = services.getChildFragmentManager().findFragmentById(R.id.main_container);
                // The list sits in the fragment inside the services fragment's own main_container;
                // until it has a view, the wait goes on.
                list[0] = shown == null || shown.getView() == null ? null : (RecyclerView) shown.getView().findViewById(R.id.recycler_view);
                // Both counts must match unless none are wanted. With count 3, an adapter holding
                // 3 items but only 2 laid-out rows keeps waiting.
                return list[0] != null && list[0].getAdapter().getItemCount() == count
                        && (count == 0 || list[0].getChildCount() == count);
            }
        });
        return list[0];
    }
}
