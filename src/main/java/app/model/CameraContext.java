package app.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPhotoListDeserializer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A song on a music rank board: the music, how many photos use it and some of those photos. */
public class CameraContext implements Serializable {
    @SerializedName("music")
    public Music music;
    @SerializedName("photoCount")
    public long photoCount;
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
