/*
 * Carries a city id, name and state name. writeToParcel flattens them to a Parcel and the Parcel
 * constructor rebuilds them through CREATOR, so a picked city can be put into a Bundle.
 */
package com.vallatro.traveller.DTO.locations.statecity;

import android.os.Parcel;
import android.os.Parcelable;

/** One city with its state. */
public class Result implements Parcelable {

    private String id;
    private String name;
    private String statename;

    public Result() {
    }

    /**
     * Order must match writeToParcel field for field: id, name, statename. A Parcel holds values
     * only by position.
     */
    protected Result(Parcel in) {
        id = in.readString();
        name = in.readString();
        statename = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatename() {
        return statename;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(statename);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. newArray gives a
     * typed array of the requested size.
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
