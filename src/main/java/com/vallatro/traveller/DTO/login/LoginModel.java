/*
 * Wraps the login reply's status flag, message and a single login Result user. An absent user
 * object leaves result null.
 */
package com.vallatro.traveller.DTO.login;

/** Reply of users/loginverify. */
public class LoginModel {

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
