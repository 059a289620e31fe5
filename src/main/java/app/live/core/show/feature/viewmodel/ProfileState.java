package app.live.core.show.feature.viewmodel;

import com.kwai.framework.model.feed.BaseFeed;

import app.infra.framework.user.profile.UserProfile;
import app.live.core.common.model.AssistantType;

/**
 * The state of a live profile card: the room (stream, anchor, feed), how the card was opened (its
 * click type, log url, exp tag), the profile loaded, and the roles of the viewer and of the user.
 */
public class ProfileState {
    public String liveStreamId;
    public String anchorUserId;
    public BaseFeed baseFeed;
    public int clickType;
    public String logUrl;
    public String expTag;
    public UserProfile userProfile;
    /** The viewer's role in the room. */
    public AssistantType originUserAssType = AssistantType.AUDIENCE;
    /** The role in the room of the user the card is of. */
    public AssistantType targetUserAssType = AssistantType.AUDIENCE;

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public String getAnchorUserId() {
        return anchorUserId;
    }

    public BaseFeed getBaseFeed() {
        return baseFeed;
    }

    public int getClickType() {
        return clickType;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getExpTag() {
        return expTag;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile profile) {
        userProfile = profile;
    }

    public AssistantType getOriginUserAssType() {
        return originUserAssType;
    }

    public void setTargetUserAssType(AssistantType type) {
        targetUserAssType = type;
    }

    public AssistantType getTargetUserAssType() {
        return targetUserAssType;
    }
}
