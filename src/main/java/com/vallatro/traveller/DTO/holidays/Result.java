/*
 * Parcelable group of holiday packages that holds only the international list and is nested inside
 * HolidayModel.
 */
package com.vallatro.traveller.DTO.holidays;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Holiday packages by kind. */
public class Result implements Parcelable {

    private List<International> international;

    public Result() {
    }

    protected Result(Parcel in) {
        // Rebuilds the list through International's CREATOR to match writeTypedList. A null list
        // is written as a marker and read back as null.
        international = in.createTypedArrayList(International.CREATOR);
    }

    public List<International> getInternational() {
        return international;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(international);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
