package app.tag.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A past period a rank can be shown for: when it starts and ends.
 */
public class HistorySelectorItem {
    @SerializedName("startTime")
    public long mStartTime;
    @SerializedName("endTime")
    public long mEndTime;
}
