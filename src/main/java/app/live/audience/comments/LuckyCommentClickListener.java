/*
 * Passes each tap on a LuckyCommentMessage line, with its view, to the presenter's
 * onLuckyCommentClick.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.game.LuckyCommentMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a LuckyCommentMessage's line goes to the presenter's onLuckyCommentClick. */
public class LuckyCommentClickListener implements MessageClickListener<LuckyCommentMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public LuckyCommentClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns exactly what the presenter returns. If the presenter is null, this throws.
     */
    @Override
    public boolean onMessageClick(LuckyCommentMessage message, View view) {
        return presenter.onLuckyCommentClick(message, view);
    }
}
