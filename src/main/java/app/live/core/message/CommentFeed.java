package app.live.core.message;

import com.kwai.framework.model.user.UserInfo;

/**
 * A line of the room's comment area about a viewer (as one who joined), with its text.
 */
public class CommentFeed {
    public UserInfo mUser;
    public String mContent;
}
