package app.live.core.show.module.richtext;

import com.kuaishou.livestream.message.nano.LiveStreamRichTextFeed;
import com.kwai.framework.model.user.UserInfo;

import app.live.core.common.model.LiveMessage;

/** A rich text line of the chat: its segments, text and buttons, and the user it tells of. */
public class RichTextFeed extends LiveMessage {
    public LiveStreamRichTextFeed.RichTextSegment[] mSegments = new LiveStreamRichTextFeed.RichTextSegment[0];

    public UserInfo getUserInfo() {
        return mUser;
    }
}
