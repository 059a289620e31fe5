package ktv.tune.model;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kuaishou.android.model.music.Music;
import com.kwai.framework.model.feed.BaseFeed;

import java.io.Serializable;

/**
 * A song to sing: its music and a photo of someone singing it (the cover sing).
 */
public class MelodyItemModel implements Serializable {
    @SerializedName("music")
    public Music mMusic;
    @SerializedName("coverSing")
    @JsonAdapter(FeedDeserializer.class)
    public BaseFeed mCoverSing;

    public BaseFeed getCoverSing() {
        return mCoverSing;
    }
}
