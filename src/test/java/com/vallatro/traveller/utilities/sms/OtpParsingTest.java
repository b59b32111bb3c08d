/*
 * Checks OtpParsing.getParsedOtp on three texts: it must take 4821 after "Your OTP is" and pass
 * over a lone ten-digit phone number or plain words.
 */
package com.vallatro.traveller.utilities.sms;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The OTP read out of an SMS, or "" when it holds none. */
public class OtpParsingTest {

    @Test
    public void findsTheOtpOrNothing() {
        assertEquals("4821", OtpParsing.getParsedOtp("Your OTP is 4821. Call 9876543210 for help."));
        assertEquals("", OtpParsing.getParsedOtp("Call 9876543210 for help."));
        assertEquals("", OtpParsing.getParsedOtp("Welcome aboard"));
    }
}
