/*
 * Wraps a status flag, a message and a list of flight Result entries. result is null, not empty,
 * when the reply has no list.
 */
package com.vallatro.traveller.DTO.services.flight;

import java.util.List;

/** Flight enquiries or offers of one user. */
public class FlightServiceModel {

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
