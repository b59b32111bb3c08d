/*
 * Response wrapper holding status, message and the list of car offers, typed with this package's
 * Result.
 */
package com.vallatro.traveller.DTO.car;

import java.util.List;

/** Reply of the car offer search. */
public class CarOutputModel {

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
