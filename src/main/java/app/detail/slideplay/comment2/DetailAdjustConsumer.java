package app.detail.slideplay.comment2;

import io.reactivex.functions.Consumer;

/**
 * The page's layout was adjusted: the comments sit below the action bar when it shows.
 */
public class DetailAdjustConsumer implements Consumer<Boolean> {
    private final CommentLayoutPresenter presenter;

    public DetailAdjustConsumer(CommentLayoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean pass) {
        presenter.applyOffset(Boolean.TRUE.equals(pass));
    }
}
