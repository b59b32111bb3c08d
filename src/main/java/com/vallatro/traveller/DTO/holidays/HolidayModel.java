/*
 * Parcelable response wrapper for holiday packages: a status, a message and one Result that groups
 * the packages. Being parcelable, the whole reply can be handed to another screen.
 */
package com.vallatro.traveller.DTO.holidays;

import android.os.Parcel;
import android.os.Parcelable;

/** Reply of users/getholidayslist. */
public class HolidayModel implements Parcelable {

    private boolean status;
    private String message;
    private Result result;

    public HolidayModel() {
    }

    protected HolidayModel(Parcel in) {
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        status = in.readByte() != 0;
        message = in.readString();
        // Result's class loader lets the nested parcelable be found while reading.
        result = in.readParcelable(Result.class.getClassLoader());
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HolidayModel> CREATOR = new Creator<HolidayModel>() {
        @Override
        public HolidayModel createFromParcel(Parcel in) {
            return new HolidayModel(in);
        }

        @Override
        public HolidayModel[] newArray(int size) {
            return new HolidayModel[size];
        }
    };
}
