/*
 * Sends each tap on a VoiceCommentMessage line, with its view, to the presenter's
 * onEnterRoomMessageClick.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.comments.voice.message.VoiceCommentMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a VoiceCommentMessage's line goes to the presenter's onEnterRoomMessageClick. */
public class VoiceCommentClickListener implements MessageClickListener<VoiceCommentMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public VoiceCommentClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returns the presenter's result unchanged. A null presenter makes this throw.
     */
    @Override
    public boolean onMessageClick(VoiceCommentMessage message, View view) {
        return presenter.onEnterRoomMessageClick(message, view);
    }
}
