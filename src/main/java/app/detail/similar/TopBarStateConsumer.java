package app.detail.similar;

import io.reactivex.functions.Consumer;

/** The page's top bar was suspended or released: the strip's photos now in view are logged. */
public class TopBarStateConsumer implements Consumer<Integer> {
    public final SimilarPhotoPresenter presenter;

    public TopBarStateConsumer(SimilarPhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer state) {
        presenter.loadMorePager.refresh();
    }
}
