package app.live.gift;

import app.live.model.EventBuilder;

/**
 * A gift sent in a live room, as its comment area shows it.
 */
public class GiftMessage extends EventBuilder {
    public int mGiftId;
    public int mGiftType;
    public int mCount;
    public int mComboCount;
    public String mMergeKey;
    public String mEffectKey;
    public long mMagicFaceId;
    public int mNewGiftSlotStyle;
    public long mDisplayDuration;
    public boolean mIsSelf;

    /**
     * A gift the current user sent, before the server echoes it; the seed makes its merge key.
     */
    public static GiftMessage createSelfGiftMessage(int giftId, int giftType, int count, int comboCount, int seed) {
        GiftMessage message = new GiftMessage();
        message.mGiftId = giftId;
        message.mGiftType = giftType;
        message.mCount = count;
        message.mComboCount = comboCount;
        message.mMergeKey = giftId + "_" + seed;
        message.mIsSelf = true;
        return message;
    }
}
