package com.vallatro.traveller.utilities.network;

/** Error body of a failed reply: {"status":false,"message":"..."}. */
public class APIError {

    private boolean status;
    private String message;

    public APIError() {
    }

    public boolean status() {
        return status;
    }

    public String message() {
        return message;
    }
}
