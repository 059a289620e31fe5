package app.share;

import com.kwai.framework.model.user.User;

import kotlin.jvm.functions.Function1;

/**
 * Makes what a channel receives when a profile is shared: its link, the user's name and avatar.
 */
public class ProfileShareFactory implements Function1<ShareTarget, ShareModel.PicCallback> {
    public final User user;
    public final String extra;

    public ProfileShareFactory(User user, String extra) {
        this.user = user;
        this.extra = extra;
    }

    @Override
    public ShareModel.PicCallback invoke(ShareTarget target) {
        ShareModel.PicCallback object = new ShareModel.PicCallback();
        object.mShareUrl = "kwai://profile/" + (user.getId() == null ? "" : user.getId());
        object.mTitle = user.getName();
        object.mDescription = extra;
        object.mCoverPath = user.getAvatar();
        return object;
    }
}
