package app.core.main.detail.musicstation.list.page;

import androidx.annotation.Nullable;

import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.List;

import app.detail.musicstation.api.MusicStationApiService;
import app.detail.musicstation.model.MusicStationFeedResponse;
import app.network.ResponseMapper;
import app.v2.musicstation.PhotoDetailUtils;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;

/**
 * The music station's songs (photos with music), page by page from the server: for a source, after
 * the photos it was opened on, or around a live stream.
 */
public class MusicStationPageList extends NetworkPagedList<MusicStationFeedResponse, QPhoto> {
    @Nullable
    public final String liveStreamId;
    /** The music station type the list is asked for (PhotoDetailUtils.toMusicStationType). */
    public int sourceType;
    @Nullable
    public List<String> mReferPhotoIds;
    /** The list was opened by the station itself (not from a photo of another list). */
    public boolean mOpenedBySelf;
    /** The server asks for the station's lab tip to be shown. */
    public boolean mNeedShowLabTip;

    public MusicStationPageList() {
        this(null);
    }

    public MusicStationPageList(@Nullable String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    /** sourceType, as a property under the name some callers use. */
    public int getMSourceType() {
        return sourceType;
    }

    public void setMSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public Observable<MusicStationFeedResponse> createRequest() {
        MusicStationFeedResponse current = getCurrentPage();
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        String referIds = PhotoDetailUtils.joinIds(mReferPhotoIds);
        return ResponseMapper.unwrap(RetrofitInitModule.create(MusicStationApiService.class)
                .feed(sourceType, liveStreamId, referIds, cursor));
    }

    @Override
    public void onPageLoaded(MusicStationFeedResponse page, List<QPhoto> items) {
        if (isRefreshing()) {
            items.clear();
        }
        mNeedShowLabTip = page.mNeedShowLabTip;
        items.addAll(PhotoDetailUtils.filterMusicStationPhotos(page.mFeeds));
    }

    @Override
    public boolean hasMoreItems(MusicStationFeedResponse page) {
        return page.hasMore();
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        reload();
    }
}
