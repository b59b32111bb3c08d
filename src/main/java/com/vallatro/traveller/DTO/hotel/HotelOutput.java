/*
 * Response wrapper holding status, message and a list of items typed with the services hotel
 * Result, not a class from this package.
 */
package com.vallatro.traveller.DTO.hotel;

import com.vallatro.traveller.DTO.services.hotel.Result;

import java.util.List;

/** Reply of the hotel offer search; its items carry the fields of the hotel history. */
public class HotelOutput {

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
