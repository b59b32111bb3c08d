/*
 * Wraps status, a message and a list of visa city Result countries. The list is null, not empty,
 * when the reply has none.
 */
package com.vallatro.traveller.DTO.visa.city;

import java.util.List;

/** Reply of users/getcountries. */
public class CityModel {

    private boolean status;
    private String message;
    private List<Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }
}
