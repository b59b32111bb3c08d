/*
 * Walks the OTP login end to end against the test backend. A user is registered through the API,
 * the login screen sends for an OTP, and the code the server issued is typed in or arrives as an
 * SMS broadcast. Success is shown by the home activity the screen starts and the full name in its
 * drawer header. A refusal is shown by no activity being started. The last test checks that the
 * SMS receiver is registered once while the screen lives and that it no longer acts once the
 * screen is destroyed.
 */
package com.vallatro.traveller.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: log in with a mobile number and the OTP the server issued, as a customer and as an agent. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Before
    public void setUp() throws Exception {
        Backend.server();
        // Granted up front, so the screen finds READ_SMS and READ_PHONE_STATE already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Registers straight through the API so the login screen has a known user. Each call takes a
     * fresh number from Backend.mobile, and the role is sent as its decimal string.
     */
    private String register(int role, String name) throws Exception {
        String mobile = Backend.mobile();
        // Agents and customers register through different endpoints with different fields; any
        // role other than ROLE_AGENT takes the customer route.
        if (role == Roles.ROLE_AGENT) {
            ServiceGenerator.getApi().registerAgent(name, "Shah", "Sky Travels", "Ravi", mobile, "a@b.com", "1990-01-01", "Pune", role + "", "1").execute();
        } else {
            ServiceGenerator.getApi().registerCustomer(name, "Shah", mobile, "a@b.com", "1990-01-01", "Pune", "", role + "", "1").execute();
        }
        return mobile;
    }

    /** Sends for an OTP and waits for the OTP box. */
    private LoginActivity sendOtp(String mobile, boolean agent) throws Exception {
        return sendOtp(Robolectric.buildActivity(LoginActivity.class).setup(), mobile, agent);
    }

    /**
     * Taking the controller lets a test keep it and drive the screen's lifecycle later.
     */
    private LoginActivity sendOtp(ActivityController<LoginActivity> screen, String mobile, boolean agent) throws Exception {
        final LoginActivity login = screen.get();
        // For an agent the test taps imageView5 before entering the number.
        if (agent) login.findViewById(R.id.imageView5).performClick();
        ((EditText) login.findViewById(R.id.editText8)).setText(mobile);
        login.findViewById(R.id.button3).performClick();
        // Sending is asynchronous, so the test waits for the OTP box to become visible before it
        // checks the toast.
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.findViewById(R.id.relative_otp).getVisibility() == View.VISIBLE;
            }
        });
        // The toast text is compared exactly, spaces included.
        assertEquals(" OTP Sent ", Backend.lastToast());
        return login;
    }

    /** Follows the started home screen and returns the name in its drawer header. */
    private String homeHeaderName(LoginActivity login, Class<?> home) throws Exception {
        // A one-slot array lets the anonymous Callable hand back the intent it found.
        final Intent[] started = new Intent[1];
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getNextStartedActivity takes the intent off the queue, so it is polled until the
                // reply has started the home screen.
                started[0] = shadowOf(login).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(home.getName(), started[0].getComponent().getClassName());
        // The home is built from the started intent itself, so it gets whatever extras the login
        // passed.
        ActivityController<?> controller = Robolectric.buildActivity(home.asSubclass(android.app.Activity.class), started[0]).setup();
        TextView name = (TextView) ((android.support.design.widget.NavigationView) controller.get().findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name);
        return name.getText().toString();
    }

    @Test
    public void customerLogsInWithTheIssuedOtp() throws Exception {
        String mobile = register(Roles.ROLE_CUSTOMER, "Asha");
        LoginActivity login = sendOtp(mobile, false);

        // Pressed with the OTP field empty, the screen refuses at once with this toast.
        login.findViewById(R.id.button2).performClick();
        assertEquals("OTP Should Not Be Empty", Backend.lastToast());

        ((EditText) login.findViewById(R.id.editText7)).setText(BackendServer.lastOtp(mobile));
        login.findViewById(R.id.button2).performClick();
        // Compared after trim, so whitespace around the name does not count.
        assertEquals("Asha Shah", homeHeaderName(login, CustomerHomeFragmentActivity.class).trim());
    }

    @Test
    public void agentLogsInByTheOtpSms() throws Exception {
        String mobile = register(Roles.ROLE_AGENT, "Vikram");
        LoginActivity login = sendOtp(mobile, true);

        // The OTP arrives by SMS while the screen waits: it fills the field and logs in by itself.
        RuntimeEnvironment.getApplication().sendBroadcast(Backend.sms("Your OTP is " + BackendServer.lastOtp(mobile)));
        assertEquals("Vikram Shah", homeHeaderName(login, AgentHomeFragmentActivity.class).trim());
        // The code from the SMS is also left in the OTP field.
        assertEquals(BackendServer.lastOtp(mobile), ((EditText) login.findViewById(R.id.editText7)).getText().toString());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        String mobile = register(Roles.ROLE_CUSTOMER, "Meera");
        LoginActivity login = sendOtp(mobile, false);
        // The wrong code is built from this one: 1111 when the server issued 0000, otherwise 0000.
        String otp = BackendServer.lastOtp(mobile);
        ((EditText) login.findViewById(R.id.editText7)).setText(otp.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.button2).performClick();
        // The toast shown right after the click is remembered; a different toast marks the
        // server's reply to the wrong code.
        final String before = Backend.lastToast();
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !before.equals(Backend.lastToast());
            }
        });
        // A refused code starts no home screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theOtpSmsReachesTheScreenOnceAndNotAfterItIsClosed() throws Exception {
        String mobile = register(Roles.ROLE_CUSTOMER, "Kavya");
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = sendOtp(screen, mobile, false);
        Intent sms = Backend.sms("Your OTP is " + BackendServer.lastOtp(mobile));
        // A pause and resume must not register a second receiver; exactly one must match the SMS
        // intent.
        screen.pause().resume();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(sms).size());

        // The user leaves the screen before the SMS comes: it no longer logs in.
        screen.pause().stop().destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        // Lets any pending reply land before the check that nothing was started.
        Backend.waitForReplies();
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }
}
