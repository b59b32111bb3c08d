/*
 * Parcelable holder of the car search choices: three places picked from the state-city list, a
 * journey date, a car type, a passenger count and a user id. It travels between screens inside an
 * Intent or Bundle, so the parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package com.vallatro.traveller.DTO.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.vallatro.traveller.DTO.locations.statecity.Result;

/** Car search form, passed to CarSearch under "details". */
public class CarInputModel implements Parcelable {

    /**
     * This Result is the state-city place type, not the car offer Result of this package.
     */
    private Result location;
    private Result fromcity;
    private Result tocity;
    private String journeyDate;
    private String cartype;
    private String passengers;
    private String userId;

    public CarInputModel() {
    }

    protected CarInputModel(Parcel in) {
        // Reads three parcelables and then four strings, in write order. Adding or moving a field
        // on one side only shifts every later value.
        location = in.readParcelable(Result.class.getClassLoader());
        fromcity = in.readParcelable(Result.class.getClassLoader());
        tocity = in.readParcelable(Result.class.getClassLoader());
        journeyDate = in.readString();
        cartype = in.readString();
        passengers = in.readString();
        userId = in.readString();
    }

    public Result getLocation() {
        return location;
    }

    public void setLocation(Result location) {
        this.location = location;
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

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getCartype() {
        return cartype;
    }

    public void setCartype(String cartype) {
        this.cartype = cartype;
    }

    public String getPassengers() {
        return passengers;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each place is written with its class name so that readParcelable can rebuild it; a null
        // place round-trips as null.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(fromcity, flags);
        dest.writeParcelable(tocity, flags);
        dest.writeString(journeyDate);
        dest.writeString(cartype);
        dest.writeString(passengers);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework uses this to rebuild instances from a parcel, so it must stay a public static
     * field named CREATOR.
     */
    public static final Creator<CarInputModel> CREATOR = new Creator<CarInputModel>() {
        @Override
        public CarInputModel createFromParcel(Parcel in) {
            return new CarInputModel(in);
        }

        @Override
        public CarInputModel[] newArray(int size) {
            return new CarInputModel[size];
        }
    };
}
