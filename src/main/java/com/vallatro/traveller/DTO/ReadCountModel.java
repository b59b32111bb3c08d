package com.vallatro.traveller.DTO;

/** Reply of users/updateMessageStatus; the app reads no member. */
public class ReadCountModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
