package app.live.recommend;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** A follow that succeeded is told to the app's relation service. */
public class FollowSuccessConsumer implements Consumer<User> {
    public final LiveAudienceEndFragment fragment;

    public FollowSuccessConsumer(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(User user) throws Exception {
        fragment.notifyFollowed(user);
    }
}
