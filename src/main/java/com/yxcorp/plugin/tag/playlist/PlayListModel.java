package com.yxcorp.plugin.tag.playlist;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.FeedDeserializer;
import com.kwai.framework.model.feed.BaseFeed;

import java.io.Serializable;
import java.util.List;

/** The music station's play lists that hold a music tag's song: each with its name and cover songs. */
public class PlayListModel implements Serializable {
    @SerializedName("playLists")
    public List<PlayList> mPlayLists;

    public static class PlayList implements Serializable {
        @SerializedName("id")
        public String mId;
        @SerializedName("name")
        public String mName;
        @SerializedName("covers")
        public List<Cover> mCovers;
    }

    /** A song of a play list as its cover shows it: the photo, its author and the feed itself. */
    public static class Cover implements Serializable {
        @SerializedName("photoId")
        public String photoId;
        @SerializedName("userId")
        public String userId;
        @SerializedName("feed")
        @JsonAdapter(FeedDeserializer.class)
        public BaseFeed entity;
    }
}
