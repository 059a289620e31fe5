/*
 * Loads one rank's songs page by page: each request carries the previous page's cursor, and each
 * answer's songs are appended to the list, or replace it on a refresh.
 */
package app.music.rank.board;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.util.List;

import app.model.CameraContext;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;

/** A rank's songs, page by page from the server. */
public class MusicRankPageList extends NetworkPagedList<MusicRankResponse, CameraContext> {
    public final long rankId;

    public MusicRankPageList(long rankId) {
        this.rankId = rankId;
    }

    @Override
    public Observable<MusicRankResponse> createRequest() {
        MusicRankResponse current = getCurrentPage();
        // A refresh or a first load sends no cursor, so the server starts again at the first page.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(RetrofitInitModule.create(MusicRankApi.class).rank(rankId, cursor));
    }

    @Override
    public void onPageLoaded(MusicRankResponse page, List<CameraContext> items) {
        // A refresh replaces the list instead of appending to it.
        if (isRefreshing()) {
            items.clear();
        }
        if (page.mMusics != null) {
            items.addAll(page.mMusics);
        }
    }

    @Override
    public boolean hasMoreItems(MusicRankResponse page) {
        return page.hasMore();
    }
}
