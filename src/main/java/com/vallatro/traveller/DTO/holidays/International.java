/*
 * Parcelable holder of one international holiday package: an id, name, description, image, price
 * and duration, all strings. It is filled either from JSON or from a parcel, so a new field must
 * be added to both the parcel constructor and writeToParcel, in the same position.
 */
package com.vallatro.traveller.DTO.holidays;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** One international holiday package. */
public class International implements Parcelable {

    /**
     * Gson fills id from holiday_id or, when that key is absent, from id.
     */
    @SerializedName(value = "holiday_id", alternate = {"id"})
    private String id;
    private String name;
    private String description;
    private String image;
    private String price;
    private String duration;

    public International() {
    }

    protected International(Parcel in) {
        // Reads the six strings in the order writeToParcel writes them.
        id = in.readString();
        name = in.readString();
        description = in.readString();
        image = in.readString();
        price = in.readString();
        duration = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(price);
        dest.writeString(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Result also uses this to read its package list through createTypedArrayList.
     */
    public static final Creator<International> CREATOR = new Creator<International>() {
        @Override
        public International createFromParcel(Parcel in) {
            return new International(in);
        }

        @Override
        public International[] newArray(int size) {
            return new International[size];
        }
    };
}
