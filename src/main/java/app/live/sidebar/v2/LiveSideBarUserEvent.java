package app.live.sidebar.v2;

import com.kwai.framework.model.user.User;

/**
 * A user was followed from the side bar.
 */
public class LiveSideBarUserEvent {
    public final User user;

    public LiveSideBarUserEvent(User user) {
        this.user = user;
    }
}
