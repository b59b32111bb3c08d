/*
 * Callback that receives each incoming SMS body as plain text.
 */
package com.vallatro.traveller.utilities.sms;

/**
 * Receives the body of each incoming SMS.
 */
public interface SmsListener {
    void messageReceived(String messageText);
}
