package app.live.core.show.audience.vertical.data;

import com.yxcorp.gifshow.entity.QPhoto;

import app.live.core.show.feature.explore.model.AggregateHotHolder;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import live.base.api.LiveApi;

/**
 * The items of a vertical's tab (its scene and value), a page at a time; the streams the viewer
 * saw last (lastLiveStreamIds, comma separated) are told to the server with the first page.
 */
public class LiveVerticalTagPageList extends
        app.feature.live.square.home.list.cover.page.DetailPageList<LiveVerticalTagPage, AggregateHotHolder> {
    public final int scene;
    public final int tabValue;
    public final String lastLiveStreamIds;
    /** The cursor a reload starts from (null: the tab's first page). */
    public String reloadCursor;

    public LiveVerticalTagPageList(int scene, int tabValue, String lastLiveStreamIds) {
        this.scene = scene;
        this.tabValue = tabValue;
        this.lastLiveStreamIds = lastLiveStreamIds;
    }

    @Override
    public Observable<LiveVerticalTagPage> createRequest() {
        LiveVerticalTagPage last = currentPage;
        String cursor = isRefreshing() ? (reloadCursor == null ? "" : reloadCursor)
                : last == null || last.mCursor == null ? "" : last.mCursor;
        return ResponseMapper.unwrap(LiveApi.get().liveVerticalFeed(scene, tabValue,
                cursor.isEmpty() ? lastLiveStreamIds : null, cursor));
    }

    @Override
    public void onPageLoaded(LiveVerticalTagPage page, java.util.List<AggregateHotHolder> items) {
        super.onPageLoaded(page, items);
        cursor = page.mCursor;
        reloadCursor = null;
    }

    @Override
    public void reload(String cursor) {
        reloadCursor = cursor;
        refresh();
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
