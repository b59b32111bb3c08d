/*
 * Response wrapper whose list holds the same place Result type that the flight search form
 * carries.
 */
package com.vallatro.traveller.DTO.locations;

import java.util.List;

/** Reply of users/getairportlist. */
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
