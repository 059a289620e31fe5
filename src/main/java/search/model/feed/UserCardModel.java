package search.model.feed;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.User;

import app.core.search.result.data.kbox.feed.BaseFeed2;

/** A user in a search card (the related users), with the live stream it is on, if any. */
public class UserCardModel extends BaseFeed2 {
    @SerializedName("user")
    public User mUser;
    public transient int mPosition;

    public String getLiveId() {
        return mUser == null || mUser.mLiveTipInfo == null ? null : mUser.mLiveTipInfo.mLiveStreamId;
    }

    public String getAuthorId() {
        return mUser == null ? null : mUser.getId();
    }

    public int getPosition() {
        return mPosition;
    }
}
