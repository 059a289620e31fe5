package com.kuaishou.gamezone.model.response;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.android.model.feed.VideoFeed;

import java.util.List;

/**
 * A page of a game's videos, with the cursor of the next ("no_more" at the end).
 */
public class GzonePhotoListResponse {
    @SerializedName("photos")
    public List<VideoFeed> mPhotos;
    @SerializedName("pcursor")
    public String mCursor;
}
