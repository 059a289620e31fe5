package app.live.core.show.common.message;

import com.kwai.framework.model.user.UserInfo;

import app.live.model.EventBuilder;

/**
 * A viewer's comment in a live room: who sent it, its text, and how many times it was sent when
 * repeats are folded.
 */
public class LiveCommentMessage extends EventBuilder {
    public String mId;
    public UserInfo mUser;
    public String mContent;
    public long mTime;
    public int mFoldCount = 1;
}
