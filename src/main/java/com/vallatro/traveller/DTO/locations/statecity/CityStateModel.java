/*
 * Wraps a status flag, a message and a list of cities of this package's own Result type. With no
 * initializers, a reply lacking the list leaves result null and status false.
 */
package com.vallatro.traveller.DTO.locations.statecity;

import java.util.List;

/** Reply of users/getcitystate and users/getcities. */
public class CityStateModel {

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
