/*
 * Turns an SMS broadcast's "pdus" extra into SmsMessage objects and passes each body, in order, to
 * a single static SmsListener.
 */
package com.vallatro.traveller.utilities.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * Hands the body of every received SMS to the listener bound with bindListener.
 */
public class SmsReceiver extends BroadcastReceiver {

    /**
     * Static, so one listener serves every receiver instance, and a later bindListener replaces
     * the earlier one.
     */
    private static SmsListener listener;

    public static void bindListener(SmsListener smsListener) {
        listener = smsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // Broadcasts without extras or without "pdus" are ignored before the cast below.
        if (data == null || data.get("pdus") == null) {
            return;
        }
        Object[] pdus = (Object[]) data.get("pdus");
        String format = data.getString("format");
        for (Object pdu : pdus) {
            SmsMessage message;
            // From API 23 the broadcast's "format" extra is passed on to decode the PDU; older
            // APIs use the single-argument overload.
            if (Build.VERSION.SDK_INT >= 23) {
                message = SmsMessage.createFromPdu((byte[]) pdu, format);
            } else {
                message = SmsMessage.createFromPdu((byte[]) pdu);
            }
            // If no listener is bound yet, the messages are dropped.
            if (listener != null && message != null) {
                listener.messageReceived(message.getMessageBody());
            }
        }
    }
}
