/*
 * Subscribed to HideCommentEvent emissions, it passes each event unchanged to
 * ThanosCommentPresenter.onHideCommentEvent, which decides how the panel is put away.
 */
package app.detail.comment3;

import com.yxcorp.gifshow.detail.event.HideCommentEvent;

import io.reactivex.functions.Consumer;

/** The page asks to put its comments panel away. */
public class HideCommentConsumer implements Consumer<HideCommentEvent> {
    private final ThanosCommentPresenter presenter;

    public HideCommentConsumer(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(HideCommentEvent event) throws Exception {
        presenter.onHideCommentEvent(event);
    }
}
