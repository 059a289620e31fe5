package app.gamezone.home2;

import io.reactivex.functions.Consumer;

/**
 * Hands the hot feed page's visibility to its visibility subject.
 */
public class FeedRefreshConsumer implements Consumer<Boolean> {
    private final GameZoneHomeFeedFragment fragment;

    public FeedRefreshConsumer(GameZoneHomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean visible) {
        fragment.visibilitySubject.onNext(visible);
    }
}
