package app.live.feed.cover;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.entity.QPhoto;

import java.util.ArrayList;

import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.PagedListLoader;
import live.base.api.LiveApi;

/**
 * The live covers of a list: a header, then the live streams the server lists, a page at a time.
 */
public class DetailPageList extends PagedListLoader<LiveCoverPage, PhotoModel> {
    public final PhotoModel headerModel = new PhotoModel(null, PhotoModel.TYPE_HEADER);

    @Override
    public Observable<LiveCoverPage> createRequest() {
        LiveCoverPage last = currentPage;
        String cursor = isRefreshing() || last == null || last.mCursor == null ? "" : last.mCursor;
        return ResponseMapper.unwrap(LiveApi.get().liveStreams(cursor)).map(page -> {
            page.models = new ArrayList<>();
            if (cursor.isEmpty()) {
                page.models.add(headerModel);
            }
            if (page.mLiveStreams != null) {
                for (LiveStreamFeed feed : page.mLiveStreams) {
                    page.models.add(new PhotoModel(new QPhoto(feed), PhotoModel.TYPE_LIVE));
                }
            }
            return page;
        });
    }

    /** The position of the model in the list, -1 when it is not in it. */
    public int getPhotoIndex(PhotoModel model) {
        return getItems().indexOf(model);
    }
}
