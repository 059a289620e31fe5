/*
 * Rx consumer that hands each recommended users response, unchanged, to the presenter's
 * showRecommendUsers; it stores nothing but the presenter it was built with.
 */
package app.live.audience.recommend;

import app.live.core.show.module.audience.recommend.model.RecommendUsersResponse;
import io.reactivex.functions.Consumer;

/**
 * The recommended users arrived.
 */
public class RecommendSuccessConsumer implements Consumer<RecommendUsersResponse> {
    public final RecommendFollowPresenter presenter;

    public RecommendSuccessConsumer(RecommendFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(RecommendUsersResponse response) throws Exception {
        presenter.showRecommendUsers(response);
    }
}
