/*
 * Registers customers and an agent through the login screen's register dialog. It checks the
 * stored user rows and that each new mobile can request a login OTP. openForm builds the login
 * screen, opens the dialog, taps an icon and returns the started form; register then posts it and
 * requires the success toast and the form finishing. Users are found afterwards by mobile in the
 * server's users records. Refusal cases idle the main looper before asserting that no user exists,
 * and the agent form also needs a terms result handed back by answerTerms.
 */
package com.vallatro.traveller.app.customer;

import android.app.Activity;
import android.os.Looper;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.LoginActivity;
import com.vallatro.traveller.app.agent.AgentRegistrationActivity;
import com.vallatro.traveller.app.agent.TermAndCondition;
import com.vallatro.traveller.utilities.network.ServiceGenerator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.vallatro.traveller.Backend.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19 and 21: register as a customer or as an agent from the login screen's register dialog. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    @Before
    public void setUp() throws Exception {
        Backend.server();
    }

    /** Taps "New User? Register Now", then the dialog's customer or agent icon, and builds the started form. */
    private <T extends Activity> T openForm(int iconId, Class<T> form) {
        // Each call builds a new login screen, so every form starts from its own register dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.new_user).performClick();
        // The icon id chooses the form: these tests use imageView4 for the customer form and
        // imageView5 for the agent form.
        Backend.press(Backend.lastDialog().findViewById(iconId));
        return Backend.next(login, form);
    }

    /** Clicks Register and waits for the success toast and the form to close. */
    private static void register(final Activity form, String toast) throws Exception {
        form.findViewById(R.id.button2).performClick();
        // Once the success toast shows, the form must already be finishing.
        Backend.waitForToast(toast);
        assertTrue(form.isFinishing());
    }

    private static Map<String, String> user(String mobile) throws Exception {
        // Scans every users record for a matching mobile and returns null when none matches.
        for (Map<String, String> row : Backend.server().records("users")) {
            if (mobile.equals(row.get("mobile"))) return row;
        }
        return null;
    }

    private static boolean canLogIn(String mobile, String role) throws Exception {
        // True when the sendOtp reply for this mobile and role reports status true; these tests
        // use role "1" for customers and "2" for agents.
        return ServiceGenerator.getApi().sendOtp(mobile, role).execute().body().isStatus();
    }

    @Test
    public void customersRegisterAndCanLogIn() throws Exception {
        // Each row holds first name, last name, email, dob, anniversary, address and gender, then
        // the dob and anniversary expected back in ISO form.
        String[][] customers = {{"Asha", "Rao", "asha@mail.com", "05 Mar 1990", "12 Jan 2015", "Pune", "male", "1990-03-05 2015-01-12"},
                {"Meera", "Iyer", "meera@mail.com", "21 Nov 1985", "02 Feb 2010", "Chennai", "female", "1985-11-21 2010-02-02"}};
        for (String[] c : customers) {
            Activity form = openForm(R.id.imageView4, CustomerRegistrationActivity.class);
            // Each customer registers with the mobile Backend.mobile() returns, and that mobile is
            // later used to find the stored user.
            String mobile = Backend.mobile();
            type(form, R.id.firstname, c[0]);
            type(form, R.id.lastname, c[1]);
            type(form, R.id.mobile, mobile);
            type(form, R.id.email_id, c[2]);
            type(form, R.id.dob_date, c[3]);
            type(form, R.id.anniv_date, c[4]);
            type(form, R.id.address, c[5]);
            form.findViewById(c[6].equals("male") ? R.id.male_radio : R.id.female_radio).performClick();
            register(form, "Member registered successfully");

            Map<String, String> user = user(mobile);
            // Customers are stored with role_id 1.
            assertEquals(c[0] + " " + c[1] + " " + c[2] + " " + c[5] + " 1",
                    user.get("firstname") + " " + user.get("lastname") + " " + user.get("email") + " " + user.get("address") + " " + user.get("role_id"));
            // Gender is stored as 1 for male and 2 for female.
            assertEquals(c[6].equals("male") ? "1" : "2", user.get("gender"));
            assertEquals(c[7], user.get("dob") + " " + user.get("anniversary"));
            assertTrue(canLogIn(mobile, "1"));
        }

        Activity form = openForm(R.id.imageView4, CustomerRegistrationActivity.class);
        String mobile = Backend.mobile();
        type(form, R.id.lastname, "Rao");
        type(form, R.id.mobile, mobile);
        // No first name is given, so the form refuses before anything is posted.
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please enter first name", Backend.lastToast());
        // Idling the main looper runs anything still queued, so the null lookup shows nothing was
        // stored, not just that it was not yet stored.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(user(mobile));
        assertFalse(form.isFinishing());
    }

    @Test
    public void agentRegistersOnceTheTermsAreAccepted() throws Exception {
        AgentRegistrationActivity form = openForm(R.id.imageView5, AgentRegistrationActivity.class);
        String mobile = Backend.mobile();
        type(form, R.id.firstname, "Vikram");
        type(form, R.id.lastname, "Shah");
        type(form, R.id.company_name, "Sky Travels");
        type(form, R.id.partner_name, "Ravi Kumar");
        type(form, R.id.mobile, mobile);
        type(form, R.id.email_id, "vikram@sky.com");
        type(form, R.id.dob_date, "14 Aug 1980");
        type(form, R.id.address, "Mumbai");

        // Declining the terms keeps registration blocked even with every field filled.
        answerTerms(form, R.id.not_agree_button);
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please accept the terms and conditions", Backend.lastToast());

        answerTerms(form, R.id.agree_button);
        // After agreeing, clearing the company name shows that this field is checked too.
        type(form, R.id.company_name, "");
        form.findViewById(R.id.button2).performClick();
        assertEquals("Please enter company name", Backend.lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(user(mobile));

        type(form, R.id.company_name, "Sky Travels");
        register(form, "Partner registered successfully");
        Map<String, String> agent = user(mobile);
        // Agents are stored with role_id 2, along with their company and partner names.
        assertEquals("Vikram Shah Sky Travels Ravi Kumar 1980-08-14 2",
                agent.get("firstname") + " " + agent.get("lastname") + " " + agent.get("companyname") + " "
                        + agent.get("partnername") + " " + agent.get("dob") + " " + agent.get("role_id"));
        assertTrue(canLogIn(mobile, "2"));
    }

    /** Opens the terms from the form, checks they show their text, taps an answer and hands the result back. */
    private static void answerTerms(Activity form, int buttonId) {
        form.findViewById(R.id.terms_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        // The terms link must start TermAndCondition for a result.
        assertEquals(TermAndCondition.class.getName(), started.intent.getComponent().getClassName());
        TermAndCondition terms = Robolectric.buildActivity(TermAndCondition.class, started.intent).setup().get();
        assertNotNull(Backend.find(terms.getWindow().getDecorView(), terms.getString(R.string.terms_privacy_text)));
        terms.findViewById(buttonId).performClick();
        assertTrue(terms.isFinishing());
        // Handing back the terms screen's result code and intent lets the form learn whether the
        // terms were accepted.
        shadowOf(form).receiveResult(started.intent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
    }
}
