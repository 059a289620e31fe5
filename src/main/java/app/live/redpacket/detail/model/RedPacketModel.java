package app.live.redpacket.detail.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import java.io.Serializable;

/**
 * A red packet of the room, as its detail list shows it: who sent it, its coins, and how many of
 * its shares were grabbed.
 */
public class RedPacketModel implements Serializable {
    @SerializedName("id")
    public String mId;
    @SerializedName("user")
    public User mUser;
    @SerializedName("coins")
    public long mCoins;
    @SerializedName("count")
    public int mCount;
    @SerializedName("grabbed")
    public int mGrabbed;
}
