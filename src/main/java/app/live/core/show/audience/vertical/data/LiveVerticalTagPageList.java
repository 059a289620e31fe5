package app.live.core.show.audience.vertical.data;

import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import live.base.api.LiveApi;

/**
 * The items of a vertical's tab (its scene and value), a page at a time; the streams the viewer
 * saw last (lastLiveStreamIds, comma separated) are told to the server with the first page.
 */
public class LiveVerticalTagPageList extends PagedListLoader<LiveVerticalTagPage, AggregateHotHolder> {
    public final int scene;
    public final int tabValue;
    public final String lastLiveStreamIds;

    public LiveVerticalTagPageList(int scene, int tabValue, String lastLiveStreamIds) {
        this.scene = scene;
        this.tabValue = tabValue;
        this.lastLiveStreamIds = lastLiveStreamIds;
    }

    @Override
    public Observable<LiveVerticalTagPage> createRequest() {
        LiveVerticalTagPage last = currentPage;
        String cursor = isRefreshing() || last == null || last.mCursor == null ? "" : last.mCursor;
        return ResponseMapper.unwrap(LiveApi.get().liveVerticalFeed(scene, tabValue,
                cursor.isEmpty() ? lastLiveStreamIds : null, cursor));
    }
}
