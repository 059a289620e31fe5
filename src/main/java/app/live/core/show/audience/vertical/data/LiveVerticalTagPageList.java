package app.live.core.show.audience.vertical.data;

import com.yxcorp.gifshow.entity.QPhoto;

import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.live.cover.list.DetailPageList;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import live.base.api.LiveApi;

/**
 * The items of a vertical's tab (its scene and value), a page at a time; the streams the viewer
 * saw last (lastLiveStreamIds, comma separated) are told to the server with the first page.
 */
public class LiveVerticalTagPageList extends PagedListLoader<LiveVerticalTagPage, AggregateHotHolder>
        implements DetailPageList {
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

    /** The stream the viewer reduced is taken out of the tab. */
    @Override
    public void removePhoto(QPhoto photo) {
        for (AggregateHotHolder item : new java.util.ArrayList<>(getItems())) {
            if (item.mLiveStream != null && photo.getLiveStreamId() != null
                    && photo.getLiveStreamId().equals(item.mLiveStream.mLiveStreamModel.mLiveStreamId)) {
                remove(item);
            }
        }
    }
}
