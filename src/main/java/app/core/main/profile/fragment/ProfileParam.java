package app.core.main.profile.fragment;

import com.kwai.framework.model.user.User;

import app.profile.ProfilePageInfo;

/** What a profile's feed tab shows: the profile's user and its page. */
public class ProfileParam {
    public final User mUser;
    public final ProfilePageInfo mPageInfo;

    public ProfileParam(ProfilePageInfo pageInfo) {
        mPageInfo = pageInfo;
        mUser = pageInfo.mUser;
    }
}
