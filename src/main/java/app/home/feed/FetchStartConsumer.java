/*
 * Hands the Disposable of a starting hot channel page request to its page's onFetchStart, so the
 * page gets the request's subscription.
 */
package app.home.feed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** A hot channel's page request started. */
public class FetchStartConsumer implements Consumer<Disposable> {
    public final HotChannelFeedPage page;

    public FetchStartConsumer(HotChannelFeedPage page) {
        this.page = page;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        page.onFetchStart(disposable);
    }
}
