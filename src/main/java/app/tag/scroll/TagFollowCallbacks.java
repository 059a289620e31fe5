package app.tag.scroll;

import com.yxcorp.plugin.tag.topic.widget.TagFollowView;

import app.log.ClientLogger;

/** Logs the follow state the tag's button shows. */
public final class TagFollowCallbacks {
    public static final TagFollowView.OnTagFollowCallback callback =
            (view, followed) -> ClientLogger.logShowEvent("TAG_FOLLOW_BUTTON", followed ? "FOLLOWED" : "UNFOLLOWED");

    private TagFollowCallbacks() {
    }
}
