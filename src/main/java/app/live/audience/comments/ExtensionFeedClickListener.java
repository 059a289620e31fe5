/*
 * Reports each tap on an ExtensionFeed line to the chat presenter's onFeedClick, without the view.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.extension.feed.ExtensionFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a ExtensionFeed's line goes to the chat's onFeedClick. */
public class ExtensionFeedClickListener implements FeedClickListener<ExtensionFeed> {
    public final LiveChatPresenter fragment;

    public ExtensionFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFeedClick(ExtensionFeed feed, View view) {
        fragment.onFeedClick(feed);
        // Always false, whatever onFeedClick does.
        return false;
    }
}
