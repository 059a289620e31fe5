/*
 * Forwards a PrivilegeFeed tap to LiveChatPresenter.onPrivilegeFeedClick, which logs the click and
 * notifies the top-privilege service.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.core.show.module.gift.privilege.PrivilegeFeed;
import app.live.core.show.module.comments.render.click.FeedClickListener;

/** A tap on a PrivilegeFeed's line goes to the chat's onPrivilegeFeedClick. */
public class PrivilegeFeedClickListener implements FeedClickListener<PrivilegeFeed> {
    public final LiveChatPresenter fragment;

    public PrivilegeFeedClickListener(LiveChatPresenter fragment) {
        this.fragment = fragment;
    }

    /**
     * onBind wraps this listener in a ComboCommentPresenter. The result is always false.
     */
    @Override
    public boolean onFeedClick(PrivilegeFeed feed, View view) {
        return fragment.onPrivilegeFeedClick(feed, view);
    }
}
