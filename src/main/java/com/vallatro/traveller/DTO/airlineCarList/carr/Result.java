/*
 * Car name entry with an id and a name; only the name has a setter.
 */
package com.vallatro.traveller.DTO.airlineCarList.carr;

/** One car name. */
public class Result {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
