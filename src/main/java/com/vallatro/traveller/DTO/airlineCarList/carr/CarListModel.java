/*
 * Response wrapper holding status, message and the list of car names returned.
 */
package com.vallatro.traveller.DTO.airlineCarList.carr;

import java.util.List;

/** Reply of users/getcarnamelist. */
public class CarListModel {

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
