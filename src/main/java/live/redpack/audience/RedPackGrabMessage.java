/*
 * Builds a comment-feed line whose user is the grabber and whose text is a localized string
 * formatted with the sender's name. The setters return this, so the id and the user can be set in
 * one chained expression.
 */
package live.redpack.audience;

import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;

import app.live.core.message.CommentFeed;
import app.post.ResourceHelper;

/**
 * The comment area's line that a viewer grabbed from someone's red packet.
 */
public class RedPackGrabMessage extends CommentFeed {
    public final UserInfo sender;
    public String mId;

    public RedPackGrabMessage(UserInfo sender, UserInfo grabber) {
        this.sender = sender;
        mUser = grabber;
        // A null sender or a null name gives the string an empty argument instead of failing.
        mContent = ResourceHelper.getString(R.string.live_red_pack_grabbed,
                sender == null || sender.mName == null ? "" : sender.mName);
    }

    public RedPackGrabMessage setId(String id) {
        mId = id;
        return this;
    }

    public RedPackGrabMessage setUser(UserInfo user) {
        mUser = user;
        return this;
    }

    public RedPackGrabMessage cast() {
        return this;
    }
}
