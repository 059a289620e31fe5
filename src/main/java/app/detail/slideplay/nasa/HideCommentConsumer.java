/*
 * Forwards each hide-comment event from an RxJava stream, unchanged, to its presenter's
 * onHideComment.
 */
package app.detail.slideplay.nasa;

import com.yxcorp.gifshow.detail.event.HideCommentEvent;

import io.reactivex.functions.Consumer;

/** The page asks to hide its comments panel. */
public class HideCommentConsumer implements Consumer<HideCommentEvent> {
    private final CommentBasePresenter presenter;

    public HideCommentConsumer(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(HideCommentEvent event) throws Exception {
        // The declared throws lets any exception from onHideComment reach the caller of accept.
        presenter.onHideComment(event);
    }
}
