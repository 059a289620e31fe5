package app.gamezone.home2;

import io.reactivex.functions.Consumer;

/**
 * Hands the hot feed page's visibility to its visibility subject.
 */
public class FeedRefreshConsumer implements Consumer<Boolean> {
    private final SydabexHomeFeedFragment fragment;

    public FeedRefreshConsumer(SydabexHomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean visible) {
        fragment.visibilitySubject.onNext(visible);
    }
}
