package live.context;

import app.live.core.data.model.LiveProfileSource;
import app.model.user.UserRelationState;

/**
 * The live room shared by its presenters: the services that open a user's profile card.
 */
public class LiveRoomContext {
    public UserProfileService userProfileService = new UserProfileService();
    public UserProfileService profileService = userProfileService;

    /** Opens a user's profile card in the room; the last shown is kept. */
    public static class UserProfileService {
        public UserRelationState shownUser;
        public LiveProfileSource shownSource;

        public void showUserProfile(UserRelationState user, LiveProfileSource source, int sourceType, int logSource) {
            shownUser = user;
            shownSource = source;
        }

        public void showUserProfile(UserRelationState user, LiveProfileSource source, int sourceType, boolean fromAnchor, int logSource) {
            showUserProfile(user, source, sourceType, logSource);
        }
    }
}
