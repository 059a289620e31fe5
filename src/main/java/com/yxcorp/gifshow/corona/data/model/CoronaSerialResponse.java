package com.yxcorp.gifshow.corona.data.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;
import java.util.List;

import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

/**
 * A page of a serial's episodes, the page's log id and the cursor of the next page ("no_more" at
 * the end).
 */
public class CoronaSerialResponse {
    @SerializedName("feeds")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mPhotos = new ArrayList<>();
    @SerializedName("llsid")
    public String mLlsid;
    @SerializedName("pcursor")
    public String mCursor;

    public List<QPhoto> getItems() {
        return mPhotos;
    }
}
