package app.base.common.gift.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's answer to a gift sent in a live room: what it tells of the gift sent.
 */
public class GiftSentResponse implements Serializable {
    @SerializedName("giftSentInfo")
    public String mGiftSentInfo;
    @SerializedName("ksCoin")
    public long mKsCoin;
}
