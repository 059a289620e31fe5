/*
 * Passes each tap on a RichTextMessage line, with its view, to the presenter's onRichTextClick and
 * returns its answer.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.audience.richtext.RichTextMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a RichTextMessage's line goes to the presenter's onRichTextClick. */
public class RichTextClickListener implements MessageClickListener<RichTextMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public RichTextClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Throws if the presenter given to the constructor was null.
     */
    @Override
    public boolean onMessageClick(RichTextMessage message, View view) {
        return presenter.onRichTextClick(message, view);
    }
}
