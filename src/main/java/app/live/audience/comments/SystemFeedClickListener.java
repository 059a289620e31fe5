/*
 * Routes a SystemFeed tap into LiveChatPresenter.onFeedClick, which may open the sender's profile
 * card.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.system.SystemFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a SystemFeed's line goes to the chat's onFeedClick. */
public class SystemFeedClickListener implements FeedClickListener<SystemFeed> {
    public final LiveChatPresenter fragment;

    public SystemFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    /**
     * Nothing happens unless the live fragment is added and the feed's user has a profile. False
     * is always returned.
     */
    @Override
    public boolean onFeedClick(SystemFeed feed, View view) {
        fragment.onFeedClick(feed);
        return false;
    }
}
