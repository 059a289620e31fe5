package app.live.chat.follow;

import android.app.Activity;

import com.kwai.framework.model.user.UserInfo;

/**
 * The user the follow button is shown for, and the page it is shown in.
 */
public class FollowParams {
    public final Activity activity;
    public final UserInfo info;

    public FollowParams(Activity activity, UserInfo info) {
        this.activity = activity;
        this.info = info;
    }
}
