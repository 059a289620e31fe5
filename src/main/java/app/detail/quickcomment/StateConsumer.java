package app.detail.quickcomment;

import com.yxcorp.gifshow.detail.view.quickcomment.QuickCommentView;

import io.reactivex.functions.Consumer;

/**
 * Something showing over the card's place (0 the play controls, 1 the comment editor): the card
 * hides while it shows, and comes back, if nothing else hides it, once it goes.
 */
public class StateConsumer implements Consumer<Boolean> {
    public final int source;
    private final QuickCommentPresenter presenter;

    public StateConsumer(int source, QuickCommentPresenter presenter) {
        this.source = source;
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean shown) {
        if (shown) {
            QuickCommentView.hideAll();
        } else {
            presenter.showQuickCommentCard();
        }
    }
}
