package app.home.feed;

import com.yxcorp.gifshow.model.response.feed.HomeFeedResponse;

import app.home.log.cache.ExposureEntry;
import app.network.response.ApiResult;
import io.reactivex.functions.Consumer;

/**
 * A hot channel's page came: the load before it becomes the fallback, this one the channel's last
 * load (its sequence id and count), and both are kept.
 */
public class SaveCacheConsumer implements Consumer<ApiResult<HomeFeedResponse>> {
    public final HotChannelFeedPage page;
    public final String cacheKey;
    public final ExposureEntry currentEntry;
    public final ExposureEntry lastEntry;

    public SaveCacheConsumer(HotChannelFeedPage page, String cacheKey, ExposureEntry currentEntry, ExposureEntry lastEntry) {
        this.page = page;
        this.cacheKey = cacheKey;
        this.currentEntry = currentEntry;
        this.lastEntry = lastEntry;
    }

    @Override
    public void accept(ApiResult<HomeFeedResponse> result) throws Exception {
        lastEntry.llsid = currentEntry.llsid;
        lastEntry.count = currentEntry.count;
        if (result.data != null) {
            currentEntry.llsid = result.data.mLlsid == null ? "" : result.data.mLlsid;
            currentEntry.count = result.data.mQPhotos == null ? 0 : result.data.mQPhotos.size();
        }
        page.saveHotChannelCache(cacheKey, currentEntry, lastEntry, result);
    }
}
