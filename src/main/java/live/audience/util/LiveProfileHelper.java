package live.audience.util;

import com.kwai.framework.model.user.UserInfo;

import app.live.core.client.base.context.LiveContext;
import live.audience.model.profile.card.params.LiveProfileParams;

/**
 * Builds the params of a live room's profile view.
 */
public final class LiveProfileHelper {
    private LiveProfileHelper() {
    }

    /** A builder for the user's profile view opened from the source (its title and params unset). */
    public static LiveProfileParams.Builder createBuilder(LiveContext context, UserInfo user, Object extra, int source) {
        LiveProfileParams.Builder builder = new LiveProfileParams.Builder();
        builder.mUser = user;
        builder.mSource = source;
        return builder;
    }
}
