package app.profile;

import app.profile.param.ProfileParams;
import com.kwai.framework.model.user.User;

public final class UserHelper {
    private UserHelper() {
    }

    /** How the user's profile opens from a feed card. */
    public static ProfileParams toProfileParam(User user) {
        return ProfileParams.of(user);
    }
}
