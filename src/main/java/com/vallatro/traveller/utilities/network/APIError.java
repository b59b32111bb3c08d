/*
 * Holds the message from the error body of a failed reply, which message() returns.
 */
package com.vallatro.traveller.utilities.network;

/** Error body of a failed reply: {"status":false,"message":"..."}; the app shows its message. */
public class APIError {

    private String message;

    public APIError() {
    }

    public String message() {
        return message;
    }
}
