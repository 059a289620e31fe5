/*
 * Ignores taps on ShopMessage lines. onMessageClick always returns false and never uses the
 * presenter.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.shop.message.ShopMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a ShopMessage's line: nothing opens for it. */
public class ShopMessageClickListener implements MessageClickListener<ShopMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public ShopMessageClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No action is taken for any message, including null.
     */
    @Override
    public boolean onMessageClick(ShopMessage message, View view) {
        return false;
    }
}
