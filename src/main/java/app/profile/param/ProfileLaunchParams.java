package app.profile.param;

import android.view.View;

import com.kwai.framework.model.user.User;

/**
 * A profile's launch from a view of the page (its source view, for the opening transition).
 */
public class ProfileLaunchParams extends ProfileParams {
    public transient View sourceView;

    public static ProfileLaunchParams of(User user) {
        ProfileLaunchParams params = new ProfileLaunchParams();
        params.user = user;
        return params;
    }

    public static ProfileLaunchParams from(User user) {
        return of(user);
    }
}
