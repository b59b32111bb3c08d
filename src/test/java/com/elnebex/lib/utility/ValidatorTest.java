/*
 * Checks Validator's mobile, email and path rules: valid and invalid samples, plus empty and null
 * input.
 */
package com.elnebex.lib.utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input checks the login, registration and profile forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorTest {

    @Test
    public void mobileEmailAndPathChecks() {
        // Exactly ten digits pass. Nine, eleven, or ten characters with a letter fail.
        assertTrue(Validator.isValidMobile("9876543210"));
        assertFalse(Validator.isValidMobile("987654321"));
        assertFalse(Validator.isValidMobile("98765432101"));
        assertFalse(Validator.isValidMobile("98765x3210"));
        assertFalse(Validator.isValidMobile(""));
        assertTrue(Validator.isValidEmail("asha@mail.com"));
        assertFalse(Validator.isValidEmail("asha@"));
        assertFalse(Validator.isValidEmail(""));
        // Null email and path input must return false rather than throw.
        assertFalse(Validator.isValidEmail(null));
        assertTrue(Validator.isValidPath("/sdcard/photo.jpg"));
        assertFalse(Validator.isValidPath(""));
        assertFalse(Validator.isValidPath(null));
    }
}
