/*
 * Holds a resort's id, name and coordinates, and writes them to an Android Parcel and reads them
 * back, so a resort can travel in bundles.
 */
package j.a.p.location;

import android.os.Parcel;
import android.os.Parcelable;

/** A resort (scenic place) of a city: its id, name and position. */
public class ResortPlace implements Parcelable {
    public String mId;
    public String mName;
    public double mLatitude;
    public double mLongitude;

    public ResortPlace(String id, String name, double latitude, double longitude) {
        mId = id;
        mName = name;
        mLatitude = latitude;
        mLongitude = longitude;
    }

    /**
     * Reads in the exact order writeToParcel writes: id, name, latitude, longitude. Reordering
     * either side would swap or corrupt fields.
     */
    protected ResortPlace(Parcel in) {
        this(in.readString(), in.readString(), in.readDouble(), in.readDouble());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }

    @Override
    public int describeContents() {
        // Nothing written holds file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android's Parcelable contract needs this public static CREATOR to rebuild single instances
     * and arrays.
     */
    public static final Creator<ResortPlace> CREATOR = new Creator<ResortPlace>() {
        @Override
        public ResortPlace createFromParcel(Parcel in) {
            return new ResortPlace(in);
        }

        @Override
        public ResortPlace[] newArray(int size) {
            return new ResortPlace[size];
        }
    };
}
