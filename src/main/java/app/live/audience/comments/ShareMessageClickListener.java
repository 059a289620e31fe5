/*
 * Ignores taps on ShareMessage lines. onMessageClick always returns false and never uses the
 * presenter.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.share.ShareMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a ShareMessage's line: nothing opens for it. */
public class ShareMessageClickListener implements MessageClickListener<ShareMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public ShareMessageClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No action is taken for any message, including null.
     */
    @Override
    public boolean onMessageClick(ShareMessage message, View view) {
        return false;
    }
}
