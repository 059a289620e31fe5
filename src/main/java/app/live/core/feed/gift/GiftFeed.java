package app.live.core.feed.gift;

import com.kwai.framework.model.user.UserInfo;

import app.live.model.EventBuilder;

/**
 * A gift sent in a live room: who sent it, which gift and how many (merged gifts of a sender add
 * up).
 */
public class GiftFeed extends EventBuilder {
    public String mId;
    public UserInfo mUser;
    public int mGiftId;
    public String mGiftName;
    public int mCount;
    public long mTime;

    /** Gifts of the same sender and kind are merged into one item. */
    public String getMergeKey() {
        return (mUser == null ? "" : mUser.mId) + "_" + mGiftId;
    }
}
