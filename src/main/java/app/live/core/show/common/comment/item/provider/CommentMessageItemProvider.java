package app.live.core.show.common.comment.item.provider;

import android.widget.TextView;

import app.live.core.show.common.comment.item.CommentItemClickHandler;
import app.live.core.show.common.comment.item.TextItemProvider;
import app.live.core.show.common.message.LiveCommentMessage;

/**
 * A viewer's comment: "name: text", and "x n" when it was sent n times in a row.
 */
public class CommentMessageItemProvider extends TextItemProvider<LiveCommentMessage> {
    public CommentMessageItemProvider(CommentItemClickHandler<LiveCommentMessage> handler) {
        super(null, handler);
    }

    @Override
    public CharSequence getText(TextView view, LiveCommentMessage item) {
        String text = item.mContent == null ? "" : item.mContent;
        if (item.mFoldCount > 1) {
            text = text + " x" + item.mFoldCount;
        }
        return withName(item.mUser, text);
    }
}
