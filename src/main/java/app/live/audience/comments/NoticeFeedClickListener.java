/*
 * Routes a NoticeFeed tap into LiveChatPresenter.onFeedClick, which opens a profile card only
 * while the live fragment is added.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.notice.NoticeFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a NoticeFeed's line goes to the chat's onFeedClick. */
public class NoticeFeedClickListener implements FeedClickListener<NoticeFeed> {
    public final LiveChatPresenter fragment;

    public NoticeFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    /**
     * The view is dropped, and false is always returned.
     */
    @Override
    public boolean onFeedClick(NoticeFeed feed, View view) {
        fragment.onFeedClick(feed);
        return false;
    }
}
