package app.search.result;

/** Puts the recommended users already loaded back under the new results. */
public class PymkRefreshRunnable implements Runnable {
    public final SearchResultFragment2 page;

    public PymkRefreshRunnable(SearchResultFragment2 page) {
        this.page = page;
    }

    @Override
    public void run() {
        if (page.pageList != null && page.pymkItems != null) {
            page.pageList.appendItems(page.pymkItems);
        }
    }
}
