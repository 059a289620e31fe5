/*
 * Adapts an RxJava error callback to the part: each Throwable is passed unchanged to
 * onRecommendLoadFailed.
 */
package app.live.recommend;

import io.reactivex.functions.Consumer;

/** The recommended streams failed. */
public class RecommendErrorConsumer implements Consumer<Throwable> {
    public final LiveRecommendPart part;

    public RecommendErrorConsumer(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        part.onRecommendLoadFailed(throwable);
    }
}
