/*
 * Wraps a status flag, a message and a list of currency Result entries. With no initializers, a
 * reply lacking the list leaves result null.
 */
package com.vallatro.traveller.DTO.services.currency;

import java.util.List;

/** Currency enquiries or offers of one user. */
public class CurrencyServiceModel {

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
