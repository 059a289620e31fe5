package j.a.a.v3.g0.y0.info;

import android.view.View;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;

/**
 * A failed game info request shows the error container.
 */
public class GameDetailInfoPresenter$InfoErrorHandler implements Consumer<Throwable> {
    public final GameDetailInfoPresenter presenter;

    public GameDetailInfoPresenter$InfoErrorHandler(GameDetailInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("GameDetailInfoStandalonePresenter", error);
        presenter.loading = false;
        presenter.loadingContainer.setVisibility(View.GONE);
        presenter.loadingIndicator.setVisibility(View.GONE);
        presenter.errorContainer.setVisibility(View.VISIBLE);
    }
}
