/*
 * Wraps a status flag, a message and a list of car Result entries. result stays null, not empty,
 * if the reply carries no list.
 */
package com.vallatro.traveller.DTO.services.car;

import java.util.List;

/** Car enquiries or offers of one user. */
public class CarServiceModel {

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
