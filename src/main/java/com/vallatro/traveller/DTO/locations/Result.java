/*
 * Holds an airport entry's id, city name and code, and lets it travel between Android components
 * as a Parcelable: writeToParcel flattens the three strings, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.vallatro.traveller.DTO.locations;

import android.os.Parcel;
import android.os.Parcelable;

/** One airport. */
public class Result implements Parcelable {

    private String id;
    private String cityname;
    private String code;

    public Result() {
    }

    /**
     * Reads id, cityname and code in exactly the order writeToParcel writes them. A Parcel carries
     * no field names, so reordering either side swaps the values.
     */
    protected Result(Parcel in) {
        id = in.readString();
        cityname = in.readString();
        code = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(cityname);
        dest.writeString(code);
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
