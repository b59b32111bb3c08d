/*
 * Response wrapper holding status, message and a single profile record as its result.
 */
package com.vallatro.traveller.DTO.account;

/** Reply of users/getprofile. */
public class ProfileModel {

    private boolean status;
    private String message;
    private Result result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }
}
