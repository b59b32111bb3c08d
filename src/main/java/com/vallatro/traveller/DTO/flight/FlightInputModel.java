/*
 * Parcelable holder of the flight search choices: route and tour types, from and to places, dates,
 * departure type, passenger counts, class and airline. Everything is a string except the two
 * places. It travels between screens in an Intent or Bundle, and its parcel constructor mirrors
 * writeToParcel field by field.
 */
package com.vallatro.traveller.DTO.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallatro.traveller.DTO.locations.Result;

/** Flight search form, passed to FlightSearch under "details". */
public class FlightInputModel implements Parcelable {

    private String routetype;
    /**
     * The places use the locations Result type, the same one CityModel lists, not the flight offer
     * Result of this package.
     */
    private Result fromcity;
    private Result tocity;
    private String tourtype;
    private String departdate;
    private String returndate;
    private String departtype;
    /**
     * Passenger counts are held as strings, so any parsing or range check happens outside this
     * class.
     */
    private String adult;
    private String child;
    private String infant;
    private String airclass;
    private String airline;

    public FlightInputModel() {
    }

    protected FlightInputModel(Parcel in) {
        // Read order must match writeToParcel exactly: routetype, the two places, then nine
        // strings from tourtype to airline. A mismatch silently shifts every later value.
        routetype = in.readString();
        fromcity = in.readParcelable(Result.class.getClassLoader());
        tocity = in.readParcelable(Result.class.getClassLoader());
        tourtype = in.readString();
        departdate = in.readString();
        returndate = in.readString();
        departtype = in.readString();
        adult = in.readString();
        child = in.readString();
        infant = in.readString();
        airclass = in.readString();
        airline = in.readString();
    }

    public String getRoutetype() {
        return routetype;
    }

    public void setRoutetype(String routetype) {
        this.routetype = routetype;
    }

    public Result getFromcity() {
        return fromcity;
    }

    public void setFromcity(Result fromcity) {
        this.fromcity = fromcity;
    }

    public Result getTocity() {
        return tocity;
    }

    public void setTocity(Result tocity) {
        this.tocity = tocity;
    }

    public String getTourtype() {
        return tourtype;
    }

    public void setTourtype(String tourtype) {
        this.tourtype = tourtype;
    }

    public String getDepartdate() {
        return departdate;
    }

    public void setDepartdate(String departdate) {
        this.departdate = departdate;
    }

    public String getReturndate() {
        return returndate;
    }

    public void setReturndate(String returndate) {
        this.returndate = returndate;
    }

    public String getDeparttype() {
        return departtype;
    }

    public void setDeparttype(String departtype) {
        this.departtype = departtype;
    }

    public String getAdult() {
        return adult;
    }

    public void setAdult(String adult) {
        this.adult = adult;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getInfant() {
        return infant;
    }

    public void setInfant(String infant) {
        this.infant = infant;
    }

    public String getAirclass() {
        return airclass;
    }

    public void setAirclass(String airclass) {
        this.airclass = airclass;
    }

    public String getAirline() {
        return airline;
    }

    public void setAirline(String airline) {
        this.airline = airline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(routetype);
        // Each place is written with its class name so that readParcelable can rebuild it with
        // Result's class loader; null places round-trip as null.
        dest.writeParcelable(fromcity, flags);
        dest.writeParcelable(tocity, flags);
        dest.writeString(tourtype);
        dest.writeString(departdate);
        dest.writeString(returndate);
        dest.writeString(departtype);
        dest.writeString(adult);
        dest.writeString(child);
        dest.writeString(infant);
        dest.writeString(airclass);
        dest.writeString(airline);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Framework hook that rebuilds instances from a parcel and sizes arrays for them; it must stay
     * a public static field named CREATOR.
     */
    public static final Creator<FlightInputModel> CREATOR = new Creator<FlightInputModel>() {
        @Override
        public FlightInputModel createFromParcel(Parcel in) {
            return new FlightInputModel(in);
        }

        @Override
        public FlightInputModel[] newArray(int size) {
            return new FlightInputModel[size];
        }
    };
}
