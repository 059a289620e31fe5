/*
 * Pairs a media URL with the name of the CDN serving it, read by Gson and parceled by Parceler;
 * the empty constructor serves those libraries.
 */
package com.yxcorp.gifshow.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * One address of a picture or video, with the CDN that serves it.
 */
@Parcel
public class CDNUrl implements Serializable {
    @SerializedName("cdn")
    public String mCdn;
    @SerializedName("url")
    public String mUrl;
    @SerializedName("freeTrafficCdn")
    public boolean mIsFreeTrafficCdn;

    public CDNUrl() {
    }

    public CDNUrl(String cdn, String url) {
        mCdn = cdn;
        mUrl = url;
    }

    public String getCdn() {
        return mCdn;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return mUrl;
    }
}
