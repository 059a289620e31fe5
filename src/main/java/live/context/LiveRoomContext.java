package live.context;

import app.live.core.data.model.LiveProfileSource;
import app.model.user.UserRelationState;

/**
 * The live room shared by its presenters: the services that open a user's profile card.
 */
public class LiveRoomContext {
    /** The stream the room shows. */
    public final StreamConfig streamConfig = new StreamConfig();
    public app.live.player.LivePlayer livePlayer;
    /** The room's player's state listeners. */
    public java.util.Set<app.live.audience.player.listener.PlayStateListener> playerListeners = new java.util.HashSet<>();
    public final live.base.feature.FeatureStateManager featureStateManager = new live.base.feature.FeatureStateManager();
    /** Opens a voice party room's gift box (none in a room that is no voice party). */
    public live.base.room.gift.GiftBoxOpener giftBoxOpener;
    public final java.util.List<live.audience.offline.PrivilegeManager.Listener> privilegeListeners = new java.util.ArrayList<>();

    public String getLiveStreamId() {
        return streamConfig.getLiveStreamId();
    }

    /** The room of the stream its player plays. */
    public static LiveRoomContext of(String liveStreamId, app.live.player.LivePlayer player) {
        LiveRoomContext context = new LiveRoomContext();
        context.streamConfig.mLiveStreamId = liveStreamId;
        context.livePlayer = player;
        context.playerListeners = player.stateListeners;
        return context;
    }

    /** The stream's id and kind. */
    public static class StreamConfig {
        public String mLiveStreamId;
        public live.model.StreamType mStreamType = live.model.StreamType.VIDEO;

        public String getLiveStreamId() {
            return mLiveStreamId;
        }
    }

    public UserProfileService userProfileService = new UserProfileService();
    public UserProfileService profileService = userProfileService;

    /** Opens a user's profile card in the room; the last shown is kept. */
    public static class UserProfileService {
        public UserRelationState shownUser;
        public LiveProfileSource shownSource;
        /** Opens the card in the room; none until the room sets it. */
        public live.core.card.LiveUserProfileManager.Opener opener;

        public void showUserProfile(UserRelationState user, LiveProfileSource source, int sourceType, int logSource) {
            shownUser = user;
            shownSource = source;
            if (opener != null && user != null) {
                opener.open(user);
            }
        }

        public void showUserProfile(UserRelationState user, LiveProfileSource source, int sourceType, boolean fromAnchor, int logSource) {
            showUserProfile(user, source, sourceType, logSource);
        }
    }
}
