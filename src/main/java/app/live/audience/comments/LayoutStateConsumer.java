/*
 * Consumer that forwards each Boolean it receives to the comment presenter's onLayoutStateChanged.
 */
package app.live.audience.comments;

import io.reactivex.functions.Consumer;

/** Hands each value to the comment presenter's onLayoutStateChanged. */
public class LayoutStateConsumer implements Consumer<Boolean> {
    public final LiveAudienceCommentPresenter presenter;

    public LayoutStateConsumer(LiveAudienceCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) throws Exception {
        // Each value is forwarded as it arrives, including repeats of the same value.
        presenter.onLayoutStateChanged(value);
    }
}
