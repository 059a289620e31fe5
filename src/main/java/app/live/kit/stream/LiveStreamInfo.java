/*
 * Holds one stream's id, anchor and profile manager for the room's parts. It builds log packages
 * from them and routes profile cards through the manager. The anchor flag is the only mutable
 * field.
 */
package app.live.kit.stream;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kwai.framework.model.user.User;

import app.live.kit.model.profile.UserProfileSource;
import app.model.user.UserRelationState;
import live.core.card.LiveUserProfileManager;

/**
 * The live stream a room part shows: its id, its anchor, whether the viewer is the anchor, and
 * where users' profile cards open.
 */
public class LiveStreamInfo {
    public final String liveStreamId;
    public final User anchorUser;
    /**
     * The constructor does not set it, so it is false until a caller sets it.
     */
    public boolean anchor;
    public final LiveUserProfileManager profileManager;

    public LiveStreamInfo(String liveStreamId, User anchorUser, LiveUserProfileManager profileManager) {
        this.liveStreamId = liveStreamId;
        this.anchorUser = anchorUser;
        this.profileManager = profileManager;
    }

    public boolean isAnchor() {
        return anchor;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public User getAnchorUser() {
        return anchorUser;
    }

    public String getAnchorUserId() {
        // A null anchor gives a null id, which getLiveStreamPackage then carries.
        return anchorUser == null ? null : anchorUser.getId();
    }

    public ClientContent.LiveStreamPackage getLiveStreamPackage() {
        // A new package is built on every call, so a caller can fill in further fields without
        // affecting other callers.
        ClientContent.LiveStreamPackage liveStreamPackage = new ClientContent.LiveStreamPackage();
        liveStreamPackage.liveStreamId = liveStreamId;
        liveStreamPackage.anchorUserId = getAnchorUserId();
        return liveStreamPackage;
    }

    /** Opens the user's profile card in the room. */
    public void showUserProfile(UserRelationState user, UserProfileSource source, int sourceType, boolean fromAnchor,
            int logSource) {
        // Only user, sourceType, fromAnchor and logSource are passed to the manager; its other
        // arguments get null or false.
        profileManager.showUserProfile(user, null, sourceType, fromAnchor, logSource, false, null);
    }
}
