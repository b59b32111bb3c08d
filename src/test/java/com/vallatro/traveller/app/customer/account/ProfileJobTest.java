/*
 * Drives the customer and agent home screens under Robolectric against the server that Backend
 * provides. It opens the Profile tab through the drawer, types into its fields and confirms saves.
 * Then it checks three places: the server's users records, the login data kept in shared
 * preferences, and the drawer header name. Each test logs a user in first, so user() can match the
 * server record to the login Result by id. The synchronized blocks hold the server object while
 * the screen is left, so replies arrive only after the Profile view is gone.
 */
package com.vallatro.traveller.app.customer.account;

import android.app.Dialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.vallatro.traveller.Backend;
import com.vallatro.traveller.DTO.SharePreferenceManager;
import com.vallatro.traveller.DTO.login.Result;
import com.vallatro.traveller.R;
import com.vallatro.traveller.activity.Roles;
import com.vallatro.traveller.app.AccountDetailsSingleton;
import com.vallatro.traveller.app.agent.AgentHomeFragmentActivity;
import com.vallatro.traveller.app.customer.CustomerHomeFragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 20 and 32: a customer's and an agent's profile loaded, edited and saved (the customer's with a photo). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void setUp() throws Exception {
        // The result is discarded here; tests take Backend.server() again both to read the users
        // records and to hold replies back.
        Backend.server();
    }

    @After
    public void tearDown() {
        // AccountDetailsSingleton outlives the activity, so the photo path set in
        // customerEditsProfileAndPhoto is cleared or it would carry into the next test's saves.
        AccountDetailsSingleton.getInstance().setImagePath(null);
    }

    @Test
    public void customerEditsProfileAndPhoto() throws Exception {
        // The returned Result carries the id that user() compares with each server record's
        // user_id.
        Result me = Backend.login(Roles.ROLE_CUSTOMER, "Asha");
        FragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        View profile = openProfile(home, "Asha");
        // The customer's dates are shown as dd MMM yyyy, while the server keeps yyyy-MM-dd, as the
        // later check on 1991-03-05 shows.
        assertEquals("01 Jan 1990 01 Jan 2015 Pune", Backend.texts(profile, R.id.dob_date, R.id.anniv_date, R.id.address));

        profile.findViewById(R.id.edit_button).performClick();
        fill(profile, R.id.email_id, "asha@mail");
        assertEquals("Please enter valid email", Backend.lastToast());
        assertEquals("a@b.com", user(me).get("email"));

        // Several fields go in one save, and date text is converted on the way: 05 Mar 1991 is
        // stored as dob 1991-03-05.
        save(profile, R.id.lastname, "Rao", R.id.email_id, "asha.rao@mail.com", R.id.address, "12 MG Road, Pune",
                R.id.dob_date, "05 Mar 1991", R.id.anniv_date, "10 Dec 2016");
        Map<String, String> stored = user(me);
        assertEquals("Asha Rao asha.rao@mail.com 12 MG Road, Pune 1991-03-05 2016-12-10", stored.get("firstname") + " "
                + stored.get("lastname") + " " + stored.get("email") + " " + stored.get("address") + " " + stored.get("dob") + " " + stored.get("anniversary"));
        // The drawer header must show the new last name without the activity being rebuilt.
        assertEquals("Asha Rao", header(home));

        // No screen picks a photo (O11): the path is set as a picker would.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // Writes the decoded bytes of the embedded base64 literal, so the upload has a real file
        // to read.
        out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        out.close();
        // With the path set on the singleton, the next save is expected to send the file along
        // with the form fields.
        AccountDetailsSingleton.getInstance().setImagePath(photo.getPath());
        profile.findViewById(R.id.edit_button).performClick();
        // Only the first name changes here; the last name Rao from the earlier save must survive,
        // as the checks below show.
        save(profile, R.id.firstname, "Anita");
        String url = user(me).get("profile_img");
        // The URL doubles as the assertion message, so a failure prints what the server stored,
        // e.g. a path ending in /uploads/profile-7 for user id 7.
        assertTrue(url, url.contains("/uploads/profile-" + me.getId()));
        // A 200 response shows the uploaded file is actually served at the stored URL, not only
        // recorded.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        // The login data in shared preferences must pick up the new image URL and the names, not
        // just the server record.
        Result login = new SharePreferenceManager<Result>(home).getUserLoginData(Result.class);
        assertEquals(url + " Anita Rao", login.getProfileImg() + " " + login.getFirstname() + " " + login.getLastname());
        assertEquals("Anita Rao", header(home));
    }

    @Test
    public void agentEditsCompanyPartnerAndDetails() throws Exception {
        Result me = Backend.login(Roles.ROLE_AGENT, "Vikram");
        FragmentActivity home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        View profile = openProfile(home, "Vikram");
        // Unlike the customer's screen, the agent's dob is shown in the stored yyyy-MM-dd form.
        assertEquals("Vikram Travels Ravi 1990-01-01", Backend.texts(profile, R.id.company_name, R.id.partner_name, R.id.dob_date));

        profile.findViewById(R.id.edit_button).performClick();
        // An empty company name is refused, and companyname on the server stays Vikram Travels.
        fill(profile, R.id.company_name, "");
        assertEquals("Please enter company name", Backend.lastToast());
        assertEquals("Vikram Travels", user(me).get("companyname"));

        save(profile, R.id.company_name, "Sky Holidays", R.id.partner_name, "Meena");
        // dob was not part of this save and must come back unchanged.
        assertEquals("Sky Holidays Meena 1990-01-01", user(me).get("companyname") + " " + user(me).get("partnername") + " " + user(me).get("dob"));

        // Each save is preceded by a fresh tap on edit_button, as in the customer test.
        profile.findViewById(R.id.edit_button).performClick();
        save(profile, R.id.firstname, "Vikas", R.id.lastname, "Mehta", R.id.email_id, "vikas@sky.in", R.id.address, "Baner, Pune");
        Map<String, String> stored = user(me);
        assertEquals("Vikas Mehta vikas@sky.in Baner, Pune Sky Holidays", stored.get("firstname") + " " + stored.get("lastname")
                + " " + stored.get("email") + " " + stored.get("address") + " " + stored.get("companyname"));
        assertEquals("Vikas", new SharePreferenceManager<Result>(home).getUserLoginData(Result.class).getFirstname());
        assertEquals("Vikas Mehta", header(home));
    }

    @Test
    public void agentProfileTakesRepliesAfterItsTabIsLeft() throws Exception {
        Result me = Backend.login(Roles.ROLE_AGENT, "Rohan");
        FragmentActivity home = Robolectric.buildActivity(AgentHomeFragmentActivity.class).setup().get();
        // The Profile load started by the drawer can only be answered after leaveProfile has
        // removed its view.
        synchronized (Backend.server()) { // the server answers once the Post tab has unloaded Profile
            Backend.drawer(home, R.id.nav_my_account);
            leaveProfile(home);
        }
        // Once the lock is released, the held reply reaches a Profile fragment whose view is
        // already gone.
        Backend.waitForReplies();
        // The profile must still open and load normally after the earlier reply found no view.
        View profile = openProfile(home, "Rohan");

        profile.findViewById(R.id.edit_button).performClick();
        synchronized (Backend.server()) {
            // The fields are typed, the edit button is tapped and Yes confirms, all before the
            // save's reply can come.
            fill(profile, R.id.partner_name, "Meena", R.id.lastname, "Das");
            Backend.clickInDialog("Yes");
            leaveProfile(home);
        }
        Backend.waitForReplies();
        // Although the tab was left, the save reached the server and the header still shows the
        // new last name Das.
        assertEquals("Meena", user(me).get("partnername"));
        assertEquals("Rohan Das", header(home));
    }

    /** Shows the Post tab at once (no scroll), which unloads the Profile tab. */
    private static void leaveProfile(FragmentActivity home) {
        ((ViewPager) home.findViewById(R.id.container)).setCurrentItem(2, false);
        // Lets the pager finish removing the Profile fragment's view before the check.
        Backend.idle();
        // A missing firstname view proves the Profile view is gone, so any reply after this finds
        // no view to fill.
        assertNull(home.findViewById(R.id.firstname));
    }

    @Test
    public void customerLeavesProfileBeforeReplies() throws Exception {
        Result me = Backend.login(Roles.ROLE_CUSTOMER, "Lata");
        final FragmentActivity home = Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get();
        // The server is held while the profile is opened and left, then while a save is sent and the profile left.
        synchronized (Backend.server()) {
            Backend.drawer(home, R.id.nav_my_account);
            // Waits until the Profile view is actually attached, so nav_home replaces a created
            // fragment rather than one still pending.
            Backend.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return home.findViewById(R.id.firstname) != null;
                }
            });
            Backend.drawer(home, R.id.nav_home);
        }
        // Releasing the lock lets the load reply arrive after Profile was replaced by the home
        // screen.
        Backend.waitForReplies();

        View profile = openProfile(home, "Lata");
        profile.findViewById(R.id.edit_button).performClick();
        fill(profile, R.id.lastname, "Iyer");
        synchronized (Backend.server()) {
            Backend.clickInDialog("Yes");
            Backend.drawer(home, R.id.nav_home);
        }
        Backend.waitForReplies();
        assertEquals("Iyer", user(me).get("lastname"));
        assertEquals("Lata Iyer", header(home));
        // No dialog shown during these requests may still be showing after the late replies.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void customerAnniversaryWithoutDob() throws Exception {
        Result me = Backend.login(Roles.ROLE_CUSTOMER, "Geeta");
        // The dob value 0000-00-00 is shown as an empty field, as the next check asserts.
        user(me).put("dob", "0000-00-00"); // no date of birth on file
        View profile = openProfile(Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get(), "Geeta");
        assertEquals("", Backend.text(profile, R.id.dob_date));
        profile.findViewById(R.id.edit_button).performClick();
        fill(profile, R.id.anniv_date, "10 Dec 2016");
        // Even with no dob on file, the anniversary is compared and refused, and the stored
        // anniversary stays 2015-01-01.
        assertEquals("Anniversary date should be greater than DOB", Backend.lastToast());
        assertEquals("2015-01-01", user(me).get("anniversary"));
    }

    @Test
    @Config(qualifiers = "fr")
    public void customerSavesProfileOnFrenchDevice() throws Exception {
        Result me = Backend.login(Roles.ROLE_CUSTOMER, "Anne");
        View profile = openProfile(Robolectric.buildActivity(CustomerHomeFragmentActivity.class).setup().get(), "Anne");
        profile.findViewById(R.id.edit_button).performClick();
        // The date picker writes English month names whatever the device's language.
        save(profile, R.id.lastname, "Roy", R.id.anniv_date, "10 Dec 2016");
        // On the French device, stored dates stay yyyy-MM-dd: 10 Dec 2016 becomes 2016-12-10, and
        // the untouched dob stays 1990-01-01.
        assertEquals("Roy 1990-01-01 2016-12-10", user(me).get("lastname") + " " + user(me).get("dob") + " " + user(me).get("anniversary"));
    }

    /** Drawer "My Account" (Profile tab first); waits for the loaded first name. */
    private static View openProfile(final FragmentActivity home, final String firstname) throws Exception {
        Backend.drawer(home, R.id.nav_my_account);
        Backend.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View first = home.findViewById(R.id.firstname);
                // Matching the expected first name, not just finding the view, waits until the
                // server's reply has filled the form.
                return first != null && firstname.equals(((TextView) first).getText().toString());
            }
        });
        // Returns the whole window rather than the fragment's view, so later lookups can reach any
        // field or button on screen.
        return home.getWindow().getDecorView();
    }

    /** Types into the fields (id, text pairs) and taps the save button. */
    private static void fill(View profile, Object... pairs) {
        // pairs alternate a view id and its text, e.g. (R.id.lastname, "Iyer"), so the array must
        // have even length.
        for (int i = 0; i < pairs.length; i += 2) ((TextView) profile.findViewById((Integer) pairs[i])).setText((String) pairs[i + 1]);
        // In edit mode the same edit_button submits, so this tap either opens the confirmation
        // dialog or raises a validation toast.
        Backend.click(profile, R.id.edit_button);
    }

    /** Fills, saves, answers "Yes" and waits for the success toast. */
    private static void save(View profile, Object... pairs) throws Exception {
        fill(profile, pairs);
        // Toasts are cleared first so waitForToast cannot match a success toast left from an
        // earlier save.
        ShadowToast.reset();
        // Yes answers the confirmation dialog that the submit tap opened.
        Backend.clickInDialog("Yes");
        // The expected text has two spaces after "profile" and must match exactly.
        Backend.waitForToast("Your profile  has been updated successfully!");
    }

    private static Map<String, String> user(Result me) throws Exception {
        // Scans the users records in order and returns the first whose user_id equals the login
        // id, comparing them as strings.
        for (Map<String, String> user : Backend.server().records("users")) {
            if (user.get("user_id").equals(me.getId())) return user;
        }
        // A missing match is reported as an assertion failure that names the id.
        throw new AssertionError("no user " + me.getId());
    }

    private static String header(FragmentActivity home) {
        // Runs pending UI work first, so the header reflects the latest save.
        Backend.idle();
        // The text is trimmed before being returned, so surrounding whitespace in the header does
        // not affect comparisons.
        return ((TextView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.name)).getText().toString().trim();
    }
}
