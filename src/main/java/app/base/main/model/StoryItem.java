package app.base.main.model;

import com.kwai.framework.model.user.User;

import app.entity.Moment;
import app.model.FeedItem;

/** One moment of a user's story: the moment, its feed and its author. */
public class StoryItem extends FeedItem {
    public Moment mMoment;
    public User mUser;
}
