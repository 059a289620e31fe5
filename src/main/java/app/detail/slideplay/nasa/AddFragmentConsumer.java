package app.detail.slideplay.nasa;

import io.reactivex.functions.Consumer;

/** The page asks for its comments fragment ahead of time (hidden when the value is true). */
public class AddFragmentConsumer implements Consumer<Boolean> {
    private final CommentBasePresenter presenter;

    public AddFragmentConsumer(CommentBasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean hide) {
        presenter.addCommentFragment(hide != null && hide);
    }
}
