package app.detail.comment3;

import io.reactivex.functions.Consumer;

/** The page asks for its comments fragment ahead of time (hidden when the value is true). */
public class AddCommentFragmentConsumer implements Consumer<Boolean> {
    private final ThanosCommentPresenter presenter;

    public AddCommentFragmentConsumer(ThanosCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean hide) {
        presenter.addCommentFragment(hide != null && hide);
    }
}
