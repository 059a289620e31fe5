package app.profile.event;

import com.kwai.framework.model.user.User;

/** The signed-in user's info changed (an edit saved). */
public class UserChangeEvent {
    public final User user;

    public UserChangeEvent(User user) {
        this.user = user;
    }
}
