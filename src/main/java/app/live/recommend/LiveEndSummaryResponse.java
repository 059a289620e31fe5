package app.live.recommend;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The ended stream's summary: how long it ran and how many watched it. */
public class LiveEndSummaryResponse implements Serializable {
    @SerializedName("displayDuration")
    public String mDisplayDuration;
    @SerializedName("displayWatchingCount")
    public String mDisplayWatchingCount;
}
