package app.live.core.context.services.live.anchor.profile;

import com.kwai.framework.model.user.UserInfo;

/**
 * Opens a user's profile card in the live room.
 */
public interface AnchorShowProfileService {
    void showProfile(UserInfo user);
}
