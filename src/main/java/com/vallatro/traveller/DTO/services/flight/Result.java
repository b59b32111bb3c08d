/*
 * Holds twenty-one string fields for a flight request: trip and route type, origin and destination
 * by name and id, departure and return dates with their types, adult, child and infant counts,
 * class, airline, ticket count, amount and expiry. SerializedName renames the server's lowercase
 * or snake_case keys, and fields without an annotation use their own names as keys. The Parcel
 * constructor and writeToParcel move the fields by position, so their order must stay identical.
 */
package com.vallatro.traveller.DTO.services.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One flight enquiry or offer. */
public class Result implements Parcelable {

    /**
     * No field is numeric. Passenger counts, ticket count and amount are Strings and may be null
     * when the reply omits them.
     */
    private String id;
    @SerializedName("statusid")
    private String statusId;
    @SerializedName("notificationcount")
    private String notificationCount;
    private String tourtype;
    private String routetype;
    private String fromcity;
    @SerializedName("fromcityid")
    private String fromcityId;
    private String tocity;
    @SerializedName("tocityid")
    private String tocityId;
    private String departdate;
    private String departtype;
    /**
     * returndate and returntype are plain strings with no link to routetype in this class, and
     * nothing here checks that a return date follows departdate.
     */
    private String returndate;
    private String returntype;
    private String adult;
    private String child;
    private String infant;
    private String airclass;
    private String airline;
    @SerializedName("no_of_tickets")
    private String noOfTickets;
    @SerializedName("ticket_amount")
    private String ticketAmount;
    @SerializedName("ticket_expiry_date")
    private String ticketExpiryDate;

    public Result() {
    }

    /**
     * Reads twenty-one strings in writeToParcel's order, from id through ticketExpiryDate. Any
     * mismatch shifts every later value into the wrong field without an error.
     */
    protected Result(Parcel in) {
        id = in.readString();
        statusId = in.readString();
        notificationCount = in.readString();
        tourtype = in.readString();
        routetype = in.readString();
        fromcity = in.readString();
        fromcityId = in.readString();
        tocity = in.readString();
        tocityId = in.readString();
        departdate = in.readString();
        departtype = in.readString();
        returndate = in.readString();
        returntype = in.readString();
        adult = in.readString();
        child = in.readString();
        infant = in.readString();
        airclass = in.readString();
        airline = in.readString();
        noOfTickets = in.readString();
        ticketAmount = in.readString();
        ticketExpiryDate = in.readString();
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

    public String getTourtype() {
        return tourtype;
    }

    public String getRoutetype() {
        return routetype;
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

    public String getDepartdate() {
        return departdate;
    }

    public String getDeparttype() {
        return departtype;
    }

    public String getReturndate() {
        return returndate;
    }

    public String getReturntype() {
        return returntype;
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

    public String getNoOfTickets() {
        return noOfTickets;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTicketExpiryDate() {
        return ticketExpiryDate;
    }

    /**
     * The field order here is the parcel layout the Parcel constructor reads back. writeString
     * accepts null, so missing values round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(statusId);
        dest.writeString(notificationCount);
        dest.writeString(tourtype);
        dest.writeString(routetype);
        dest.writeString(fromcity);
        dest.writeString(fromcityId);
        dest.writeString(tocity);
        dest.writeString(tocityId);
        dest.writeString(departdate);
        dest.writeString(departtype);
        dest.writeString(returndate);
        dest.writeString(returntype);
        dest.writeString(adult);
        dest.writeString(child);
        dest.writeString(infant);
        dest.writeString(airclass);
        dest.writeString(airline);
        dest.writeString(noOfTickets);
        dest.writeString(ticketAmount);
        dest.writeString(ticketExpiryDate);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when unparcelling, and newArray builds a Result[]
     * of the given size.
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
