/*
 * Handles a tap on a gift item by showing the gift sender's profile through the presenter's
 * profile service. Nothing happens when the item has no user or the service is null.
 */
package app.live.comments;

import android.view.View;

import app.live.core.feed.gift.GiftFeed;
import app.live.core.show.common.comment.item.CommentItemClickHandler;

/**
 * A tap on a gift item opens its sender's profile card.
 */
public class GiftFeedHandler implements CommentItemClickHandler<GiftFeed> {
    public final LiveCommentsPresenter presenter;

    public GiftFeedHandler(LiveCommentsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(View view, GiftFeed item) {
        if (item.mUser != null && presenter.anchorShowProfileService != null) {
            presenter.anchorShowProfileService.showProfile(item.mUser);
        }
    }
}
