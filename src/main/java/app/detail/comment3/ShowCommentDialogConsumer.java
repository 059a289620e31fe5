/*
 * Receives the page's comment-dialog requests and passes each event unchanged to the presenter's
 * onCommentClick.
 */
package app.detail.comment3;

import app.detail.touch.ShowCommentDialogEvent;
import io.reactivex.functions.Consumer;

/** The page asks to open its comments panel. */
public class ShowCommentDialogConsumer implements Consumer<ShowCommentDialogEvent> {
    private final ThanosCommentPresenter presenter;

    public ShowCommentDialogConsumer(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ShowCommentDialogEvent event) {
        presenter.onCommentClick(event);
    }
}
