package app.feed.exposure;

/** What a feed page's show logs add: how many cards the page held when a card was shown. */
public class ExposeDetailInfo {
    public final int itemCount;

    public ExposeDetailInfo(FeedPageAdapter adapter) {
        this.itemCount = adapter.getList().size();
    }
}
