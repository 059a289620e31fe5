package live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tip that a user is live now, and whether it was shown.
 */
public class LiveTipInfo implements Serializable {
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    @SerializedName("exp_tag")
    public String mExptag;
    public transient boolean mRealShown;
}
