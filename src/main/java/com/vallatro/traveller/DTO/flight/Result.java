/*
 * Read-only holder of one flight offer, with every field kept as the string Gson reads. Unlike the
 * search form, the places here are plain names.
 */
package com.vallatro.traveller.DTO.flight;

import com.google.gson.annotations.SerializedName;

/** One flight offer found by the search. */
public class Result {

    /**
     * Gson fills id from flightpost_id or, when that key is missing, from id.
     */
    @SerializedName(value = "flightpost_id", alternate = {"id"})
    private String id;
    private String tourtype;
    private String routetype;
    private String fromcityname;
    private String tocityname;
    private String departdate;
    /**
     * Counts arrive as text; callers parse them if they need numbers.
     */
    private String adult;
    private String child;
    private String infant;
    private String airclass;
    private String airline;

    public String getId() {
        return id;
    }

    public String getTourtype() {
        return tourtype;
    }

    public String getRoutetype() {
        return routetype;
    }

    public String getFromcityname() {
        return fromcityname;
    }

    public String getTocityname() {
        return tocityname;
    }

    public String getDepartdate() {
        return departdate;
    }

    public String getAdult() {
        return adult;
    }

    public String getChild() {
        return child;
    }

    public String getInfant() {
        return infant;
    }

    public String getAirclass() {
        return airclass;
    }

    public String getAirline() {
        return airline;
    }
}
