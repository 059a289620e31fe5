package app.featured.page.preload;

import io.reactivex.functions.Consumer;

/** A featured page was selected: the preloader preloads the pages after it. */
public class PageChangeCallback implements Consumer<Integer> {
    public final PreloadPresenter presenter;

    public PageChangeCallback(PreloadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Integer position) {
        if (presenter.getPreloader() != null) {
            presenter.getPreloader().onPageSelected(position);
        }
    }
}
