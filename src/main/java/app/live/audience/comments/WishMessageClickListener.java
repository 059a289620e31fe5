/*
 * Answers every tap on a WishMessage line with false, so the tap is reported as unhandled; the
 * presenter passed in is only stored in a public field.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.extra.wish.WishMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a WishMessage's line: nothing opens for it. */
public class WishMessageClickListener implements MessageClickListener<WishMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public WishMessageClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMessageClick(WishMessage message, View view) {
        return false;
    }
}
