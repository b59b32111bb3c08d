package com.vallatro.traveller;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.utilities.network.Api;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the stand-in server for this JVM (the app's setting points at it), stored logins,
 * and waiting on the main looper for replies that Retrofit posts there.
 */
public final class Backend {
    private static BackendServer server;
    private static int nextMobile = 0;
    private static Toast toastSeen;

    /**
     * Call first in every test's set-up: the app reads its server's address once per JVM. Also
     * opens ButterKnife's click guard, which a test ending right after a click leaves shut.
     */
    public static synchronized BackendServer server() throws Exception {
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("traveller.api.url", "http://127.0.0.1:" + server.port() + "/");
        }
        return server;
    }

    /** A ten-digit mobile number no other test of this JVM uses. */
    public static synchronized String mobile() {
        return String.valueOf(9000000000L + (System.nanoTime() % 100000000L) * 10 + (nextMobile++ % 10));
    }

    /** Registers a user through the server and stores its login as LoginActivity does after the OTP. */
    public static Result login(int role, String firstname) throws Exception {
        server();
        Api api = ServiceGenerator.getApi();
        String mobile = mobile();
        if (role == Roles.ROLE_AGENT) {
            api.registerAgent(firstname, "Shah", firstname + " Travels", "Ravi", mobile, "a@b.com", "1990-01-01", "Pune", role + "", "1").execute();
        } else {
            api.registerCustomer(firstname, "Shah", mobile, "a@b.com", "1990-01-01", "Pune", "2015-01-01", role + "", "1").execute();
        }
        api.sendOtp(mobile, role + "").execute();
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            Thread.sleep(20);
        }
    }

    /** Waits until every request the app has sent is answered and its reply handled. */
    public static void waitForReplies() throws Exception {
        final OkHttpClient client = (OkHttpClient) ServiceGenerator.getRetrofit().callFactory();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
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
                return field.getAdapter() != null && field.getAdapter().getCount() > 0;
            }
        });
        ListView list = new ListView(field.getContext());
        list.setAdapter((ListAdapter) field.getAdapter());
        field.getOnItemClickListener().onItemClick(list, null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast (the app's toasts carry their text in a TextView). */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast shown since the last such wait shows the given text. */
    public static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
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
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    Dialog dialog = lastDialog();
                    view[0] = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
                    return view[0] != null;
                }
            });
        } catch (Exception e) {
            throw new AssertionError("no '" + text + "' in a showing dialog", e);
        }
        view[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under root showing exactly this text. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equalsIgnoreCase(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
