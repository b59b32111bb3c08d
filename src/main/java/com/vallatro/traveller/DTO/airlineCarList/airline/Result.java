/*
 * Airline entry with an id and a name; only the name can be replaced through a setter.
 */
package com.vallatro.traveller.DTO.airlineCarList.airline;

/** One airline. */
public class Result {

    private String id;
    private String airline;

    public String getId() {
        return id;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }
}
