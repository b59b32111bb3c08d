/*
 * Wraps a status flag, a message and a list of hotel Result entries. A missing list leaves result
 * null, and status defaults to false.
 */
package com.vallatro.traveller.DTO.services.hotel;

import java.util.List;

/** Hotel enquiries or offers of one user. */
public class HotelServiceModel {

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
