package live.redpack.audience.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The token to grab a red packet with, how long to wait before grabbing, and whether the viewer is
 * a lucky user (who may not grab).
 */
public class RedPackTokenResult implements Serializable {
    @SerializedName("token")
    public String mToken;
    @SerializedName("grabRequestDelayMillis")
    public long mGrabRequestDelayMillis;
    @SerializedName("isLuckyUser")
    public boolean mIsLuckyUser;
}
