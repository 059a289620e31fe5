/*
 * Binds a fixed anchor to the fragment's observeUser so the call can be run later as a Function;
 * the Void argument is passed through and the resulting Disposable returned.
 */
package app.live.recommend;

import com.kwai.framework.model.user.User;

import io.reactivex.disposables.Disposable;
import com.google.common.base.Function;

/** Starts observing the anchor's changes (PostUtils.disposeAndApply's function). */
public class UserObserver implements Function<Void, Disposable> {
    public final LiveAudienceEndFragment fragment;
    public final User user;

    public UserObserver(LiveAudienceEndFragment fragment, User user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    public Disposable apply(Void unused) {
        return fragment.observeUser(user, unused);
    }
}
