package app.gamezone.rank.item;

import io.reactivex.functions.Consumer;

/**
 * Loads the hot feed the first time its page shows with nothing in it.
 */
public class HomeFeedLoadAction implements Consumer<Boolean> {
    private final HomeFeedPageList pageList;

    public HomeFeedLoadAction(HomeFeedPageList pageList) {
        this.pageList = pageList;
    }

    @Override
    public void accept(Boolean visible) {
        if (visible && pageList.params.fragment.homeFeedAdapter != null
                && pageList.params.fragment.homeFeedAdapter.isEmpty() && !pageList.params.fragment.homeFeedAdapter.isLoading()) {
            pageList.params.fragment.homeFeedAdapter.reload();
        }
    }
}
