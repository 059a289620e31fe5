package app.live.core.common.model;

import com.kwai.framework.model.user.UserInfo;

/**
 * A message of the live room's chat area: its user, their role in the room (anchor, admin) and
 * its text.
 */
public class LiveMessage {
    public UserInfo mUser;
    public int mLiveAssistantType;
    public String mContent;

    public UserInfo getUser() {
        return mUser;
    }
}
