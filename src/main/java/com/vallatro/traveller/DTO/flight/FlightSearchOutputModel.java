/*
 * Response wrapper holding status, message and the list of flight offers, typed with this
 * package's Result.
 */
package com.vallatro.traveller.DTO.flight;

import java.util.List;

/** Reply of the flight offer searches. */
public class FlightSearchOutputModel {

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
