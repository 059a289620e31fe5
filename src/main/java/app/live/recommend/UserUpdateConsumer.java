package app.live.recommend;

import com.kwai.framework.model.user.User;

import io.reactivex.functions.Consumer;

/** The anchor's changes keep the end page's follow button in step. */
public class UserUpdateConsumer implements Consumer<User> {
    public final LiveAudienceEndFragment fragment;

    public UserUpdateConsumer(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(User user) {
        fragment.updateFollowState(user);
    }
}
