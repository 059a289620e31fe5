package comment.edit;

import io.reactivex.functions.Consumer;

/** The comments page's selection: the edit box shows while it is selected. */
public class PageSelectObserver implements Consumer<Boolean> {
    private final CommentEditPresenter presenter;

    public PageSelectObserver(CommentEditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean selected) {
        presenter.setShowing(selected);
    }
}
