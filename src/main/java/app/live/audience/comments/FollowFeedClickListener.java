/*
 * Reports each tap on a FollowFeed line to the chat presenter's onFeedClick, without the view.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.follow.FollowFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a FollowFeed's line goes to the chat's onFeedClick. */
public class FollowFeedClickListener implements FeedClickListener<FollowFeed> {
    public final LiveChatPresenter fragment;

    public FollowFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onFeedClick(FollowFeed feed, View view) {
        fragment.onFeedClick(feed);
        // Always false, whatever onFeedClick does.
        return false;
    }
}
