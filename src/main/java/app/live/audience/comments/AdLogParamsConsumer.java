/*
 * Stateless Consumer shared through INSTANCE. It hands each AdLogParams it receives to the static
 * LiveAudienceCommentPresenter.fillAdLogParams.
 */
package app.live.audience.comments;

import app.live.adlog.params.AdLogParams;
import io.reactivex.functions.Consumer;

/** Fills an ad comment's log parameters. */
public final class AdLogParamsConsumer implements Consumer<AdLogParams> {
    public static final AdLogParamsConsumer INSTANCE = new AdLogParamsConsumer();

    @Override
    public void accept(AdLogParams params) throws Exception {
        LiveAudienceCommentPresenter.fillAdLogParams(params);
    }
}
