package app.profile;

import com.yxcorp.gifshow.profile.state.ProfileLoadState;

/** A profile page's shared state as its presenters see it: the page's profile loading. */
public class ProfilePageContext {
    public final ProfileLoadState dataSource;

    public ProfilePageContext(ProfileLoadState dataSource) {
        this.dataSource = dataSource;
    }
}
