package app.detail.quickcomment;

import io.reactivex.functions.Consumer;

/** The seek bar (0) or the play control card (1) came or went: the card is shown or hidden again. */
public class BooleanConsumer implements Consumer<Boolean> {
    public final int source;
    private final QuickCommentPresenter presenter;

    public BooleanConsumer(int source, QuickCommentPresenter presenter) {
        this.source = source;
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean value) {
        presenter.showQuickCommentCard();
    }
}
