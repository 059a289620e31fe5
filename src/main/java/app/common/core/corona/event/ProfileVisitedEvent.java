package app.common.core.corona.event;

import com.kwai.framework.model.user.User;

/** The user visited an author's corona profile (its unread works are seen). */
public class ProfileVisitedEvent {
    public final User user;

    public ProfileVisitedEvent(User user) {
        this.user = user;
    }
}
