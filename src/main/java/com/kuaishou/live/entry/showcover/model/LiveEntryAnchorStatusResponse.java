package com.kuaishou.live.entry.showcover.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The anchor's status from the server: how active, and the tips the entry may show. */
public class LiveEntryAnchorStatusResponse {
    @SerializedName("authorActiveStatus")
    public int mAuthorActiveStatus;
    @SerializedName("bubbleTip")
    public BubbleTip mLiveEntryAnchorBubbleTipResponse;

    public static class BubbleTip {
        @SerializedName("bubbleContentList")
        public List<String> mBubbleContentList;
        @SerializedName("displayDurationMillis")
        public long mDisplayDurationMillis;
    }
}
