/*
 * Hands a failed hot channel page request's error to its page's onFetchError, which receives it
 * unchanged.
 */
package app.home.feed;

import io.reactivex.functions.Consumer;

/** A hot channel's page request failed. */
public class FetchErrorConsumer implements Consumer<Throwable> {
    public final HotChannelFeedPage page;

    public FetchErrorConsumer(HotChannelFeedPage page) {
        this.page = page;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        page.onFetchError(throwable);
    }
}
