package app.story.detail;

import com.kwai.framework.model.user.User;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** The follow went through (the follow event updates the page). */
public class FollowSuccessConsumer implements Consumer<User> {
    public static final FollowSuccessConsumer INSTANCE = new FollowSuccessConsumer();

    @Override
    public void accept(User user) {
        Logger.info("StoryDetail", "followed " + (user != null ? user.getId() : null));
    }
}
