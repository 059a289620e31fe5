package app.detail.musicstation.model;

import com.google.gson.annotations.SerializedName;

/** One entry of the music station's feed: its kind (1 a video, 5 an image, others not photos) and the feed. */
public class MusicStationFeedItem {
    @SerializedName("feedType")
    public int musicStationFeedType;
    @SerializedName("item")
    public Item mItem;

    /** The entry's feed, as the server's JSON of it. */
    public static class Item {
        @SerializedName("feedJson")
        public String mFeedJson;
    }
}
