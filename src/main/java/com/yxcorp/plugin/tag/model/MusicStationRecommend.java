package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The music station recommended on a music tag's page: the photos its carousel plays. */
public class MusicStationRecommend implements Serializable {
    @SerializedName("demoPhotos")
    @JsonAdapter(QPhotoListDeserializer.class)
    public List<QPhoto> mDemoPhotos;

    /** The photos' feeds; null without photos. */
    public List<BaseFeed> getDemoPhotos() {
        if (mDemoPhotos == null) {
            return null;
        }
        List<BaseFeed> feeds = new ArrayList<>();
        for (QPhoto photo : mDemoPhotos) {
            feeds.add(photo.mEntity);
        }
        return feeds;
    }
}
