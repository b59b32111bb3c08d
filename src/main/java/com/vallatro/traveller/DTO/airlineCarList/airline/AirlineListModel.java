/*
 * Response wrapper holding status, message and the list of airlines returned.
 */
package com.vallatro.traveller.DTO.airlineCarList.airline;

import java.util.List;

/** Reply of users/getairlinelist. */
public class AirlineListModel {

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
