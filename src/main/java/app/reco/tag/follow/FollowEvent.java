package app.reco.tag.follow;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.User;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.search.entity.SearchItem;

import app.follow.tag.TagFollowEvent;

/**
 * A follow changed: of a user (user, userId, followed), of a tag (action, result, source, id), or
 * a game's appointment (gameId, appointed, count). Listeners read the fields of their kind; a
 * tag's follow controls hear it as a TagFollowEvent.
 */
public class FollowEvent extends TagFollowEvent {
    public User user;
    public User mUser;
    public String userId;
    public String targetUserId;
    public String targetId;
    public String id;
    public boolean followed;
    public boolean following;
    public boolean isFollowing;
    public boolean unfollowed;
    public boolean failed;
    public boolean isFailed;
    public boolean isRequesting;
    public boolean silent;
    public boolean handled;
    public boolean swiped;
    public Throwable error;
    public Throwable mException;
    public String mRequestId;
    public String resultCode;
    public BaseFeed entity;
    public QPhoto photo;
    public String photoId;
    public String feedId;
    public SearchItem searchItem;
    public String gameId;
    public boolean appointed;
    public int count;
    public int page;
    public int type;
    public int state;

    public FollowEvent() {
    }

    /** A user's follow request ended: followed or not, and the error when it failed. */
    public FollowEvent(User user, boolean followed, Throwable error) {
        this.user = user;
        this.mUser = user;
        this.userId = user != null ? user.getId() : null;
        this.targetUserId = userId;
        this.targetId = userId;
        this.id = userId;
        this.followed = followed;
        this.following = followed;
        this.isFollowing = followed;
        this.unfollowed = !followed;
        this.error = error;
        this.mException = error;
        this.failed = error != null;
        this.isFailed = error != null;
        this.action = followed ? FollowAction.FOLLOW : FollowAction.UNFOLLOW;
        this.result = error != null ? FollowResult.FAIL : FollowResult.SUCCESS;
    }

    /** A tag's follow request started or ended. */
    public FollowEvent(FollowAction action, FollowResult result, FollowSource source, String tagId) {
        this.action = action;
        this.result = result;
        this.source = source;
        this.id = tagId;
        this.tagId = tagId;
        this.targetId = tagId;
        this.followed = action == FollowAction.FOLLOW;
        this.following = followed;
        this.isFollowing = followed;
        this.isRequesting = result == FollowResult.START;
        this.failed = result == FollowResult.FAIL;
        this.isFailed = failed;
    }

    public enum FollowAction {
        FOLLOW, UNFOLLOW
    }

    public enum FollowResult {
        START, SUCCESS, FAIL
    }

    public enum FollowSource {
        TAG_PAGE("tag_page"),
        TAG_VOTE_POPUP("tag_vote_popup"),
        SEARCH_RESULT_TAG("search_result_tag"),
        SEARCH("search");

        public final String mLogName;

        FollowSource(String logName) {
            mLogName = logName;
        }

        /** The source a follow request from this place names, for the followed user. */
        public String getSourceString(User user) {
            return user == null ? mLogName : mLogName + "_" + user.getId();
        }
    }
}
