/*
 * Forwards a RichTextFeed tap to LiveChatPresenter.onRichTextFeedClick, which opens a link only
 * from the feed's first button segment.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.richtext.RichTextFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a RichTextFeed's line goes to the chat's onRichTextFeedClick. */
public class RichTextFeedClickListener implements FeedClickListener<RichTextFeed> {
    public final LiveChatPresenter fragment;

    public RichTextFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    /**
     * Action types other than 2 do nothing, and false is returned either way.
     */
    @Override
    public boolean onFeedClick(RichTextFeed feed, View view) {
        return fragment.onRichTextFeedClick(feed, view);
    }
}
