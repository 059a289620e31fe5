/*
 * Takes the response as Object and casts it to RecommendLivesResponse before handing it to the
 * part, so any other type throws ClassCastException.
 */
package app.live.recommend;

import io.reactivex.functions.Consumer;

/** The recommended streams arrived. */
public class RecommendLoadConsumer implements Consumer<Object> {
    public final LiveRecommendPart part;

    public RecommendLoadConsumer(LiveRecommendPart part) {
        this.part = part;
    }

    @Override
    public void accept(Object response) throws Exception {
        part.onRecommendDataLoaded((RecommendLivesResponse) response);
    }
}
