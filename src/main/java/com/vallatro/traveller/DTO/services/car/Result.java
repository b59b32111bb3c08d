/*
 * Holds sixteen string fields for a car request: the route by city name and id, the journey date
 * and pickup time, the pickup and drop points, the car type, passenger and seat counts, the amount
 * and the offer expiry. SerializedName maps the server's lowercase or snake_case keys onto
 * camelCase fields, and the Parcelable methods let a Result be handed between screens. The Parcel
 * constructor and writeToParcel must list the fields in the same order.
 */
package com.vallatro.traveller.DTO.services.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One car enquiry or offer. */
public class Result implements Parcelable {

    /**
     * Every value stays a String, counts and amounts included. Callers parse numbers themselves
     * and must expect null for keys the reply omits.
     */
    private String id;
    @SerializedName("statusid")
    private String statusId;
    @SerializedName("notificationcount")
    private String notificationCount;
    /**
     * City names and their ids come as separate keys. fromcity and tocity carry no annotation, so
     * their JSON keys are the field names themselves.
     */
    private String fromcity;
    @SerializedName("fromcityid")
    private String fromcityId;
    private String tocity;
    @SerializedName("tocityid")
    private String tocityId;
    @SerializedName("journey_date")
    private String journeyDate;
    @SerializedName("pickup_time")
    private String pickupTime;
    @SerializedName("pickup_point")
    private String pickupPoint;
    @SerializedName("drop_point")
    private String dropPoint;
    private String cartype;
    private String passengers;
    private String seatcapacity;
    private String amount;
    @SerializedName("offer_expiry_date")
    private String offerExpiryDate;

    public Result() {
    }

    /**
     * Reads sixteen strings in the order writeToParcel writes them, id first and offerExpiryDate
     * last. A new field must go at the same position in both methods, or every later field shifts.
     */
    protected Result(Parcel in) {
        id = in.readString();
        statusId = in.readString();
        notificationCount = in.readString();
        fromcity = in.readString();
        fromcityId = in.readString();
        tocity = in.readString();
        tocityId = in.readString();
        journeyDate = in.readString();
        pickupTime = in.readString();
        pickupPoint = in.readString();
        dropPoint = in.readString();
        cartype = in.readString();
        passengers = in.readString();
        seatcapacity = in.readString();
        amount = in.readString();
        offerExpiryDate = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public String getFromcity() {
        return fromcity;
    }

    public String getFromcityId() {
        return fromcityId;
    }

    public String getTocity() {
        return tocity;
    }

    public String getTocityId() {
        return tocityId;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getPickupPoint() {
        return pickupPoint;
    }

    public String getDropPoint() {
        return dropPoint;
    }

    public String getCartype() {
        return cartype;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getSeatcapacity() {
        return seatcapacity;
    }

    public String getAmount() {
        return amount;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    /**
     * Writes each field with writeString, which also accepts null, so a partly filled Result
     * survives the round trip as null fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(statusId);
        dest.writeString(notificationCount);
        dest.writeString(fromcity);
        dest.writeString(fromcityId);
        dest.writeString(tocity);
        dest.writeString(tocityId);
        dest.writeString(journeyDate);
        dest.writeString(pickupTime);
        dest.writeString(pickupPoint);
        dest.writeString(dropPoint);
        dest.writeString(cartype);
        dest.writeString(passengers);
        dest.writeString(seatcapacity);
        dest.writeString(amount);
        dest.writeString(offerExpiryDate);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild a Result from a Parcel and to make typed arrays when a list of
     * them is unparcelled.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };
}
