package app.live.core.show.common.comment.item;

import android.widget.TextView;

import app.live.core.message.CommentFeed;

/**
 * A line about a viewer: the name, then the text.
 */
public class CommentFeedProvider extends TextItemProvider<CommentFeed> {
    public CommentFeedProvider(CommentItemConfig config) {
        super(config, null);
    }

    @Override
    public CharSequence getText(TextView view, CommentFeed item) {
        return withName(item.mUser, item.mContent);
    }
}
