package app.model;

import com.google.gson.annotations.SerializedName;
import com.kwai.framework.model.user.UserInfo;

import java.io.Serializable;

/**
 * A normal red packet of a live room: its sender, when it opens, the coins the viewer got from it
 * and whether the viewer grabbed or shared it.
 */
public class RedPacket implements Serializable {
    @SerializedName("redPackId")
    public String mId;
    public UserInfo mAuthorUserInfo;
    @SerializedName("liveStreamId")
    public String mLiveStreamId;
    /** When its shares may be grabbed (ms since the epoch). */
    @SerializedName("grabTime")
    public long mOpenTime;
    /** Until when it shows. */
    @SerializedName("showDeadline")
    public long mShowDeadline;
    /** The coins in it. */
    @SerializedName("ksCoin")
    public long mCoins;
    /** The coins the viewer grabbed from it. */
    public long mDou;
    /** The viewer grabbed from it (or sent it). */
    public boolean mSnatched;
    public boolean mHasShared;

    /** Takes the newer state of the same packet. */
    public void update(RedPacket packet) {
        mOpenTime = packet.mOpenTime;
        mShowDeadline = packet.mShowDeadline;
        mCoins = packet.mCoins;
        if (packet.mAuthorUserInfo != null) {
            mAuthorUserInfo = packet.mAuthorUserInfo;
        }
        if (packet.mSnatched) {
            mSnatched = true;
            mDou = packet.mDou;
        }
    }

    /** It may be grabbed at the server time and still shows. */
    public boolean isOpening(long serverTime) {
        return serverTime >= mOpenTime && (mShowDeadline == 0 || serverTime < mShowDeadline);
    }

    public boolean hasAlreadySnatched() {
        return mSnatched;
    }
}
