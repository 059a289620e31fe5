/*
 * Passes each tap on a ConversionMessage line, with its view, to the comment presenter's
 * onConversionClick. It returns that method's boolean unchanged.
 */
package app.live.audience.comments;

import android.view.View;

import app.live.commerce.conversion.ConversionMessage;
import app.live.audience.comments.render.binder.MessageClickListener;

/** A tap on a ConversionMessage's line goes to the presenter's onConversionClick. */
public class ConversionClickListener implements MessageClickListener<ConversionMessage> {
    public final LiveAudienceCommentPresenter presenter;

    public ConversionClickListener(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMessageClick(ConversionMessage message, View view) {
        return presenter.onConversionClick(message, view);
    }
}
