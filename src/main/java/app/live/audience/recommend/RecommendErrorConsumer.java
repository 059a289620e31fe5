/*
 * Rx error consumer that hands any failure to load recommended users to the presenter's
 * onRecommendError; it holds only the presenter.
 */
package app.live.audience.recommend;

import io.reactivex.functions.Consumer;

/**
 * The recommended users could not be had.
 */
public class RecommendErrorConsumer implements Consumer<Throwable> {
    public final RecommendFollowPresenter presenter;

    public RecommendErrorConsumer(RecommendFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        presenter.onRecommendError(error);
    }
}
