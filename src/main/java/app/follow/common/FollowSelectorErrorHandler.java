package app.follow.common;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/**
 * Logs an error of the follow tab's streams (selector, red point) instead of letting it crash.
 */
public class FollowSelectorErrorHandler implements Consumer<Throwable> {
    public static final FollowSelectorErrorHandler INSTANCE = new FollowSelectorErrorHandler();
    public static final FollowSelectorErrorHandler errorHandler = INSTANCE;

    @Override
    public void accept(Throwable throwable) {
        Logger.error("FollowSelector", String.valueOf(throwable));
    }
}
