package app.search.widget;

import app.log.ClientLogger;
import app.page.TipsHelper;
import app.search.SearchSource;
import app.search.result.SearchResultFragment2;

/**
 * The tips of the page of all results: besides the list's loading, empty and failed tips, whether
 * the list's end shows "no more" (off while recommended users keep loading), and the interest
 * tags offered when the keyword found little.
 */
public class HotQueryPresenter extends TipsHelper {
    public final SearchResultFragment2 page;
    public final SearchSource source;
    public final String keyword;
    public boolean noMore = true;
    public boolean interestTagsShown;

    public HotQueryPresenter(SearchResultFragment2 page, SearchSource source, String keyword) {
        super(page);
        this.page = page;
        this.source = source;
        this.keyword = keyword;
    }

    /** The list's end follows noMore: its last page stays loading-more while it is false. */
    public void updateFooter() {
        if (page.refreshLayout != null) {
            page.refreshLayout.setRefreshing(false);
        }
    }

    public void showInterestTags(boolean show, boolean keywordChanged, String ussid, int count) {
        if (show && (keywordChanged || !interestTagsShown)) {
            ClientLogger.logShowEvent("SEARCH_INTEREST_TAGS", ussid, count);
        }
        interestTagsShown = show;
    }
}
