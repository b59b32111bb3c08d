/*
 * Runs under Robolectric so that SmsReceiver.onReceive gets a real application context. It binds a
 * listener that records every text it is handed, then feeds the receiver what Backend.sms returns
 * for one message.
 */
package com.vallatro.traveller.utilities.sms;

import com.vallatro.traveller.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A received SMS's text reaches the bound listener. */
@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

    @Test
    public void handsTheTextToTheBoundListener() {
        final List<String> texts = new ArrayList<>();
        SmsReceiver.bindListener(new SmsListener() {
            public void messageReceived(String messageText) {
                texts.add(messageText);
            }
        });
        new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), Backend.sms("Your OTP is 4821"));
        // The listener is unbound before the assert, so the static binding is cleared even when
        // the check fails and cannot reach later tests.
        SmsReceiver.bindListener(null);
        assertEquals(Collections.singletonList("Your OTP is 4821"), texts);
    }
}
