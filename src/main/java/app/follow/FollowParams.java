package app.follow;

import android.app.Activity;

import com.kwai.framework.model.user.User;
import com.kwai.framework.model.user.UserInfo;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.entity.QPreInfo;

/**
 * What a follow button's presenter follows from: the author, the photo it stands on, the page's
 * lifecycle and the web bridge that hears of the follow. Its Builder builds the follow request.
 */
public class FollowParams {
    /** Hears the follow state, as a web page's bridge does. */
    public interface JsBridge {
        void sendEvent(Object event);
    }

    public Activity activity;
    public UserInfo info;
    public User user;
    public QPhoto photo;
    public QPreInfo preInfo;
    public app.page.FragmentPage<?> lifecycleSource;
    public JsBridge jsBridge;

    public FollowParams() {
    }

    public FollowParams(Activity activity, UserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    public static class Builder extends FollowRequest.Builder {
        public Builder(User user, String pagePath) {
            super(user, pagePath);
        }
    }
}
