package detail.comment.panel;

import com.kwai.framework.model.feed.BaseFeed;

/**
 * A photo's comment panel closed: how many of its comments were hidden, and whether the user
 * mentioned a friend, commented or copied a comment there.
 */
public class CommentPanelEvent {
    public BaseFeed photo;
    public int hiddenCommentCount;
    public boolean atFriend;
    public boolean commented;
    public boolean copied;
}
