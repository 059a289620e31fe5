/*
 * Draws a notice as "title: content", or only the content when the title is null or empty; taps do
 * nothing. A null content becomes empty, so a title of Rules with no content shows "Rules: ".
 */
package app.live.core.show.common.comment.item;

import android.widget.TextView;

import app.live.core.message.notice.NoticeFeed;

/**
 * A notice of the room: its title, then its text.
 */
public class NoticeFeedProvider extends TextItemProvider<NoticeFeed> {
    public NoticeFeedProvider(CommentItemConfig config) {
        super(config, null);
    }

    @Override
    public CharSequence getText(TextView view, NoticeFeed item) {
        if (item.mTitle == null || item.mTitle.isEmpty()) {
            return item.mContent == null ? "" : item.mContent;
        }
        return item.mTitle + ": " + (item.mContent == null ? "" : item.mContent);
    }
}
