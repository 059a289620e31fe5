package app.live.gift;

import com.google.gson.annotations.SerializedName;

/**
 * A gift of the user's backpack: when it expires, the hours left and the tip that says so.
 */
public class GiftPanelItemInfo {
    @SerializedName("id")
    public int mId;
    @SerializedName("name")
    public String mName;
    /** Its price in coins. */
    @SerializedName("price")
    public int mPrice;
    /** The panel cell's type: 1 a gift, 2 a red packet. */
    @SerializedName("type")
    public int mType = 1;
    @SerializedName("magicFace")
    public app.magicface.MagicFaceInfo mMagicFaceInfo;
    @SerializedName("prompt")
    public com.kuaishou.live.core.show.gift.GiftPanelItem.PromptInfo mPromptInfo;
    /** Expiry time in milliseconds. */
    @SerializedName("expireTime")
    public long mExpireTime;
    /** Hours left, -1 once expired. */
    public float mLeftExpireTime;
    public String mExpireTip;
}
