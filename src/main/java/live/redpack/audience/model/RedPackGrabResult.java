package live.redpack.audience.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the viewer got from a red packet: the coins (0: none left) and the wallet's balance after.
 */
public class RedPackGrabResult implements Serializable {
    @SerializedName("redPackId")
    public String mRedPacketId;
    @SerializedName("ksCoin")
    public long mKsCoin;
    @SerializedName("ksCoinBalance")
    public long mKsCoinBalance;
}
