/*
 * Format checks for email, mobile number and path input; each check returns false for null.
 */
package com.elnebex.lib.utility;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Static input checks.
 */
public class Validator {

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Exactly 10 digits.
     */
    public static boolean isValidMobile(String mobile) {
        // matches() must cover the whole string, so a leading "+", spaces or an eleventh digit
        // fail.
        return mobile != null && mobile.matches("\\d{10}");
    }

    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path);
    }
}
