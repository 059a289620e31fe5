/*
 * Hands each wealth grade response from a subscription to the presenter's onGradeInfoUpdate. Any
 * exception thrown there propagates out of accept, which the RxJava Consumer signature allows.
 */
package app.live.core.basic.feature.wealth;

import app.live.core.basic.feature.wealth.model.LiveWealthGradeResponse;
import io.reactivex.functions.Consumer;

/**
 * The wealth grade arrived.
 */
public class GradeResponseConsumer implements Consumer<LiveWealthGradeResponse> {
    public final LiveWealthGradePresenter presenter;

    public GradeResponseConsumer(LiveWealthGradePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(LiveWealthGradeResponse response) throws Exception {
        presenter.onGradeInfoUpdate(response);
    }
}
