/*
 * Builds a comment line whose text comes from a string resource at construction. Each setter
 * returns this, so id, user, time and sort rank can be set in one chained expression, and cast
 * returns the same object as a RedPacketMessage.
 */
package app.live.redpacket;

import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;

import app.live.core.message.CommentFeed;
import app.post.ResourceHelper;

/**
 * The comment area's line that the viewer sent a normal red packet.
 */
public class RedPacketMessage extends CommentFeed {
    public String mId;
    public long mTime;
    public long mSortRank;
    /** 1: a normal red packet. */
    public int mRedPacketType;

    public RedPacketMessage() {
        mContent = ResourceHelper.getString(R.string.live_red_pack_sent);
    }

    public RedPacketMessage setId(String id) {
        mId = id;
        return this;
    }

    public RedPacketMessage setUser(UserInfo user) {
        mUser = user;
        return this;
    }

    public RedPacketMessage setTime(long time) {
        mTime = time;
        return this;
    }

    public RedPacketMessage setSortRank(long sortRank) {
        mSortRank = sortRank;
        return this;
    }

    public RedPacketMessage cast() {
        return this;
    }
}
