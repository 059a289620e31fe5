package app.gamezone.rank.item;

import io.reactivex.functions.Consumer;

/**
 * Loads the hot feed the first time its page shows with nothing in it.
 */
public class HomeFeedLoadAction implements Consumer<Boolean> {
    private final HomeFeedAdapter feedAdapter;

    public HomeFeedLoadAction(HomeFeedAdapter feedAdapter) {
        this.feedAdapter = feedAdapter;
    }

    @Override
    public void accept(Boolean visible) {
        if (visible && feedAdapter.params.fragment.homeFeedPageList != null
                && feedAdapter.params.fragment.homeFeedPageList.isEmpty() && !feedAdapter.params.fragment.homeFeedPageList.isLoading()) {
            feedAdapter.params.fragment.homeFeedPageList.reload();
        }
    }
}
