package app.base.core.profile.model.launch;

import com.kwai.framework.model.user.User;

import app.feature.social.model.param.ProfileSourceParam;
import app.profile.param.ProfileParams;

/**
 * A profile's launch by the user's id, with where it was opened from.
 */
public class ProfileLaunchParam extends ProfileParams {
    public ProfileSourceParam sourceParam;

    public static ProfileLaunchParam create(String userId) {
        ProfileLaunchParam param = new ProfileLaunchParam();
        param.user = new User(userId, null, null, null, null);
        return param;
    }
}
