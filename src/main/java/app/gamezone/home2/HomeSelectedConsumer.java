package app.gamezone.home2;

import io.reactivex.functions.Consumer;

/**
 * The hot feed's visibility: passed on as its selection, and a page shown again reloads.
 */
public class HomeSelectedConsumer implements Consumer<Boolean> {
    private final GameZoneHomeFeedFragment fragment;

    public HomeSelectedConsumer(GameZoneHomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean visible) throws Exception {
        fragment.selectedSubject.onNext(visible);
        fragment.onSelectedChanged(visible);
    }
}
