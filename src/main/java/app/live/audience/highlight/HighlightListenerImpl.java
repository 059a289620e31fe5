/*
 * Forwards each share click on a highlight, with its channel string unchanged, to the audience
 * highlight presenter it was built with; it keeps no state of its own.
 */
package app.live.audience.highlight;

import app.live.core.client.audience.comment.notice.HighlightListener;

/**
 * A click on a share highlight counts as interaction.
 */
public class HighlightListenerImpl implements HighlightListener {
    public final AudienceHighlightPresenter presenter;

    public HighlightListenerImpl(AudienceHighlightPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShareClicked(String channel) {
        presenter.onShareClicked(channel);
    }
}
