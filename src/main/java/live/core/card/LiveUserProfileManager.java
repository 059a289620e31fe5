package live.core.card;

import app.model.user.UserRelationState;
import live.audience.profile.LiveProfileLogger;

/**
 * Opens users' profile cards in a live room; the card last asked for is kept with where it came
 * from and what its log carries.
 */
public class LiveUserProfileManager {
    public UserRelationState shownUser;
    public ProfileCardSource shownSource;
    public LiveProfileLogger.ExtraInfo shownExtraInfo;
    /** Opens the card in the room; none until the room sets it. */
    public Opener opener;

    /** Opens a user's profile card in the room. */
    public interface Opener {
        void open(UserRelationState user);
    }

    public void showUserProfile(UserRelationState user, ProfileCardSource source, int sourceType, boolean fromAnchor,
            int logSource, boolean withSubtitle, LiveProfileLogger.ExtraInfo extraInfo) {
        shownUser = user;
        shownSource = source;
        shownExtraInfo = extraInfo;
        if (opener != null && user != null) {
            opener.open(user);
        }
    }
}
