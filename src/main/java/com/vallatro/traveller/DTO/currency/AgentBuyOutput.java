/*
 * Response wrapper holding status, message and the list of currency offers found.
 */
package com.vallatro.traveller.DTO.currency;

import java.util.List;

/** Reply of the currency offer search. */
public class AgentBuyOutput {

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
