/*
 * Pulls a standalone 4-to-6-digit code out of an SMS body.
 */
package com.vallatro.traveller.utilities.sms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the one-time password in an SMS text.
 */
public class OtpParsing {

    /**
     * The lookarounds reject runs that touch other digits. "OTP 4821 valid" gives "4821", but
     * "1234567" gives no match, because every 4-to-6-digit slice of it has a digit beside it.
     */
    private static final Pattern OTP = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

    /** The first run of 4 to 6 digits, or "" when there is none. */
    public static String getParsedOtp(String sms) {
        Matcher matcher = OTP.matcher(sms);
        return matcher.find() ? matcher.group() : "";
    }
}
