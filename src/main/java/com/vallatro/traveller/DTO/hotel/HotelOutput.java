package com.vallatro.traveller.DTO.hotel;

import java.util.List;

/** Reply of the hotel offer search. */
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
