/*
 * Minimal response holding only a success flag and a message text.
 */
package com.vallatro.traveller.DTO;

/** Plain reply: status and message. */
public class CommonModel {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
