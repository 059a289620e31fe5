package com.yxcorp.gifshow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * The Parcelable wrapper Parceler's Parcels.wrap/unwrap use for a QPhoto (Parceler's generated
 * class, written by hand): the photo goes into a parcel as its Serializable form.
 */
public class QPhoto$$Parcelable implements Parcelable, ParcelWrapper<QPhoto> {
    private final QPhoto photo;

    public QPhoto$$Parcelable(QPhoto photo) {
        this.photo = photo;
    }

    @Override
    public QPhoto getParcel() {
        return photo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(photo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QPhoto$$Parcelable> CREATOR = new Creator<QPhoto$$Parcelable>() {
        @Override
        public QPhoto$$Parcelable createFromParcel(Parcel parcel) {
            return new QPhoto$$Parcelable((QPhoto) parcel.readSerializable());
        }

        @Override
        public QPhoto$$Parcelable[] newArray(int size) {
            return new QPhoto$$Parcelable[size];
        }
    };
}
