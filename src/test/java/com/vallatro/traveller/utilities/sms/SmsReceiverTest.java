package com.vallatro.traveller.utilities.sms;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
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
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("Your OTP is 4821")});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(RuntimeEnvironment.getApplication(), sms);
        SmsReceiver.bindListener(null);
        assertEquals(Collections.singletonList("Your OTP is 4821"), texts);
    }

    /** A GSM SMS-DELIVER PDU from 12345 with the text in UCS-2. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        byte[] head = {0x00, 0x04, 0x05, (byte) 0x81, 0x21, 0x43, (byte) 0xF5, 0x00, 0x08,
                0x62, 0x21, 0x41, 0x02, 0x00, 0x00, 0x00, (byte) body.length};
        pdu.write(head, 0, head.length);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }
}
