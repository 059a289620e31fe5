package app.home.presenter;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Predicate;

/** Lets through the unfollow answers that carry their user. */
public final class FollowResultFilter implements Predicate<User> {
    public static final FollowResultFilter INSTANCE = new FollowResultFilter();

    @Override
    public boolean test(User user) {
        return user != null;
    }
}
