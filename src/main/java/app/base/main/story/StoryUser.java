package app.base.main.story;

import com.kwai.framework.model.user.User;

import java.util.ArrayList;
import java.util.List;

import app.base.main.model.StoryItem;

/** A user whose story is shown, with its moments in order. */
public class StoryUser {
    public User mUser;
    public List<StoryItem> mMoments = new ArrayList<>();

    public String getUserId() {
        return mUser != null ? mUser.getId() : null;
    }
}
