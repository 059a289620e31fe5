package live.audience.model.profile.card.params;

import com.kwai.framework.model.user.UserInfo;

import java.util.Map;

import app.live.core.basic.feature.tab.item.callback.view.LiveViewModel;

/**
 * What a profile view in the live room shows: the user, where it was opened from, its title and
 * extra params.
 */
public class LiveProfileParams implements LiveViewModel {
    public final UserInfo user;
    public final int source;
    public final String title;
    public final Map<String, String> extraParams;

    LiveProfileParams(Builder builder) {
        user = builder.mUser;
        source = builder.mSource;
        title = builder.mTitle;
        extraParams = builder.mExtraParams;
    }

    public static class Builder {
        public UserInfo mUser;
        public int mSource;
        public String mTitle;
        public Map<String, String> mExtraParams;

        public LiveProfileParams build() {
            return new LiveProfileParams(this);
        }
    }
}
