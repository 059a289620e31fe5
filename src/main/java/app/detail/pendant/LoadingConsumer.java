package app.detail.pendant;

import io.reactivex.functions.Consumer;

/** Hands the page's state changes to the pendant presenter. */
public class LoadingConsumer implements Consumer<Boolean> {
    public final PhotoPendantPresenter presenter;

    public LoadingConsumer(PhotoPendantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean loading) throws Exception {
        presenter.onLoadingChanged(loading);
    }
}
