package app.gamezone.home2;

import com.kuaishou.gamezone.home.pagelist.GzoneHomeHotResponse;

import io.reactivex.functions.Consumer;

/**
 * Marks the hot feed's page loaded once a page of its feed came.
 */
public class FeedDataConsumer implements Consumer<GzoneHomeHotResponse> {
    private final GameZoneHomeFeedFragment fragment;

    public FeedDataConsumer(GameZoneHomeFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(GzoneHomeHotResponse response) {
        fragment.presenter.setLoaded(true);
    }
}
