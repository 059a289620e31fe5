package com.yxcorp.plugin.tag.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A song recommended on a music tag's page: the music, its rank and the photos made with it. */
public class MusicTagNewRecommend implements Serializable {
    @SerializedName("music")
    public Music music;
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
