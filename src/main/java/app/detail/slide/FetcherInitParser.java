package app.detail.slide;

import app.detail.fetcher.FetcherManager;

/** Reads the id a slide pager's fetcher init event carries: the fetchers under that id. */
public final class FetcherInitParser {
    private FetcherInitParser() {
    }

    public static FetcherManager parse(String fetcherId) {
        return FetcherManager.forFetcherId(fetcherId);
    }
}
