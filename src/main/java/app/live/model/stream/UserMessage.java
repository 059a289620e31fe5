package app.live.model.stream;

import com.kwai.framework.model.user.User;

/**
 * A message of a live room's comment area from a user: the user and the text.
 */
public class UserMessage {
    public User mUser;
    public String mContent;

    public User getUser() {
        return mUser;
    }
}
