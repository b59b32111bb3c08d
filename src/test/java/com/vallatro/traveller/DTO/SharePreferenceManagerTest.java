/*
 * Checks that a login saved through one SharePreferenceManager is read back by another built on a
 * different context, and that clearing it through either leaves nothing for both. The Result comes
 * from JSON through Gson, so the test also pins that user_id, role_id and firstname land in getId,
 * getRoleId and getFirstname.
 */
package com.vallatro.traveller.DTO;

import com.google.gson.Gson;
import com.vallatro.traveller.DTO.login.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stored login every screen reads: kept across contexts, gone after logout. */
@RunWith(RobolectricTestRunner.class)
public class SharePreferenceManagerTest {

    @Test
    public void keepsALoginAndClearsIt() {
        SharePreferenceManager<Result> prefs = new SharePreferenceManager<>(RuntimeEnvironment.getApplication());
        // Before any save the manager reports no login and returns null, not an empty Result.
        assertFalse(prefs.isUserLogin());
        assertNull(prefs.getUserLoginData(Result.class));

        prefs.saveUserLoginData(new Gson().fromJson("{\"user_id\":\"7\",\"role_id\":\"2\",\"firstname\":\"Asha\"}", Result.class));
        // A separate activity context shows that the login lives in shared storage and not in the
        // first instance.
        SharePreferenceManager<Result> other = new SharePreferenceManager<>(Robolectric.buildActivity(android.app.Activity.class).get());
        assertTrue(other.isUserLogin());
        Result stored = other.getUserLoginData(Result.class);
        assertEquals("7", stored.getId());
        assertEquals("2", stored.getRoleId());
        assertEquals("Asha", stored.getFirstname());

        // Cleared through other and checked through prefs, so the removal is seen across
        // instances.
        other.clearUserLoginData();
        assertFalse(prefs.isUserLogin());
        assertNull(prefs.getUserLoginData(Result.class));
    }
}
