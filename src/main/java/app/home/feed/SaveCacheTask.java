package app.home.feed;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

/**
 * Keeps a loaded home feed page in the cache, off the main thread.
 */
public class SaveCacheTask implements Runnable {
    public final CachedFeedPage page;
    public final HomeFeedResponse response;

    public SaveCacheTask(CachedFeedPage page, HomeFeedResponse response) {
        this.page = page;
        this.response = response;
    }

    @Override
    public void run() {
        page.saveToCache(response);
    }
}
