/*
 * Builds a comment-feed line with a fixed localized text and keeps the send type for readers. The
 * id and the user stay unset until the chained setters, which return this, are called.
 */
package live.redpack.audience;

import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;

import app.live.core.message.CommentFeed;
import app.post.ResourceHelper;

/**
 * The comment area's line that a viewer sent a red packet.
 */
public class RedPackSendMessage extends CommentFeed {
    public final int sendType;
    public String mId;

    public RedPackSendMessage(int sendType) {
        this.sendType = sendType;
        mContent = ResourceHelper.getString(R.string.live_red_pack_sent);
    }

    public RedPackSendMessage setId(String id) {
        mId = id;
        return this;
    }

    public RedPackSendMessage setUser(UserInfo user) {
        mUser = user;
        return this;
    }

    public RedPackSendMessage cast() {
        return this;
    }
}
