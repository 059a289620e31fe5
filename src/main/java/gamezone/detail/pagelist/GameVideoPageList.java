/*
 * Loads a game's videos for the selected tag page by page, using a cursor. A first-page request
 * fetches the game's tags before the videos when no tags are held yet or the header needs an
 * update; later pages fetch videos only. onPageLoaded wraps each feed in a QPhoto, and paging
 * stops when the cursor is null or "no_more".
 */
package gamezone.detail.pagelist;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.gamezone.model.response.GzonePhotoListResponse;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.List;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.response.GameTagResponse;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;

/**
 * A game's videos of the selected tag, page by page; the first page also brings the game's tags
 * when the header is to be updated.
 */
public class GameVideoPageList extends NetworkPagedList<GzonePhotoListResponse, QPhoto> {
    public final String gameId;
    public GameZoneModels.GameTagCategory selectedTag;
    /**
     * While this stays true, every first-page load also fetches the tags again.
     */
    public boolean needUpdateHeader = true;
    public GameTagResponse tagResponse;

    public GameVideoPageList(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public Observable<GzonePhotoListResponse> createRequest() {
        // A refresh or the very first load sends a null cursor, so loading starts from the
        // beginning.
        String cursor = isRefreshing() || getCurrentPage() == null ? null : getCurrentPage().mCursor;
        Observable<GzonePhotoListResponse> videos = ResponseMapper.unwrap(GameZoneRouter.getApi()
                .getGameVideos(gameId, selectedTag == null ? null : selectedTag.mId, cursor));
        // For example, a second page (cursor set) skips the tags, and so does a refresh when tags
        // are held and needUpdateHeader is false.
        if (cursor != null || (tagResponse != null && !needUpdateHeader)) {
            return videos;
        }
        // doOnNext stores the tags before the video request is subscribed, so they are in place
        // when the first page arrives.
        return ResponseMapper.unwrap(GameZoneRouter.getApi().getGameTags(gameId))
                .doOnNext(tags -> tagResponse = tags)
                .flatMap(tags -> videos);
    }

    @Override
    public void onPageLoaded(GzonePhotoListResponse page, List<QPhoto> items) {
        if (isRefreshing()) {
            // A refresh replaces the list rather than adding to it.
            items.clear();
        }
        if (page.mPhotos != null) {
            for (VideoFeed feed : page.mPhotos) {
                feed.afterDeserialize();
                items.add(new QPhoto(feed));
            }
        }
    }

    @Override
    public boolean hasMoreItems(GzonePhotoListResponse page) {
        // For example, a cursor "abc" means more pages, while null or "no_more" ends the list.
        return page.mCursor != null && !"no_more".equals(page.mCursor);
    }
}
