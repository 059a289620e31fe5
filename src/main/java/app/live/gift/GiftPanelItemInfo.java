package app.live.gift;

/**
 * A gift of the user's backpack: when it expires, the hours left and the tip that says so.
 */
public class GiftPanelItemInfo {
    /** Expiry time in milliseconds. */
    public long mExpireTime;
    /** Hours left, -1 once expired. */
    public float mLeftExpireTime;
    public String mExpireTip;
}
