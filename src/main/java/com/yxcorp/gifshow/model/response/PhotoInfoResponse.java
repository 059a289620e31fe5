package com.yxcorp.gifshow.model.response;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoDeserializer;

/** One photo, as its feed's JSON gives it. */
public class PhotoInfoResponse {
    @SerializedName("photo")
    @JsonAdapter(QPhotoDeserializer.class)
    public QPhoto mPhoto;
}
