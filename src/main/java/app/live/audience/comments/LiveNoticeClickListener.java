/*
 * Ignores taps on LiveNoticeMessage lines. onMessageClick always returns false and never uses the
 * presenter it is given.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.notice.LiveNoticeMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a LiveNoticeMessage's line: nothing opens for it. */
public class LiveNoticeClickListener implements MessageClickListener<LiveNoticeMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public LiveNoticeClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Neither argument is read, so a null message or view raises no exception here.
     */
    @Override
    public boolean onMessageClick(LiveNoticeMessage message, View view) {
        return false;
    }
}
