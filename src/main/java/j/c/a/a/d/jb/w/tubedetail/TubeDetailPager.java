/*
 * Pages a series' episodes from the server with a cursor. Each request carries the tube id from
 * the fragment's handler. A refresh starts over with no cursor and clears the list before the
 * first page is added. Later pages continue from the cursor of the page before.
 */
package j.c.a.a.d.jb.w.tubedetail;

import com.kuaishou.live.core.voiceparty.theater.model.VoicePartyTheaterTubeDetailResponse;

import java.util.List;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import live.base.api.LiveApi;

/**
 * A series' episodes, page by page from the server.
 */
class TubeDetailPager extends NetworkPagedList<VoicePartyTheaterTubeDetailResponse, TheaterPhotoWithEpisode> {
    final TubeDetailFragment fragment;

    TubeDetailPager(TubeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<VoicePartyTheaterTubeDetailResponse> createRequest() {
        VoicePartyTheaterTubeDetailResponse current = getCurrentPage();
        // The cursor is null on refresh or when no page has loaded yet, so the first page is
        // requested; otherwise the last page's cursor is sent.
        String cursor = isRefreshing() || current == null ? null : current.mCursor;
        return ResponseMapper.unwrap(LiveApi.get().voicePartyTheaterTubeDetail(fragment.handler.getTubeId(), cursor));
    }

    @Override
    public void onPageLoaded(VoicePartyTheaterTubeDetailResponse page, List<TheaterPhotoWithEpisode> items) {
        if (isRefreshing()) {
            // Only a refresh drops the old items, so loading more appends.
            items.clear();
        }
        if (page.mEpisodes != null) {
            items.addAll(page.mEpisodes);
        }
    }

    @Override
    public boolean hasMoreItems(VoicePartyTheaterTubeDetailResponse page) {
        // If the cursor is "abc" there are more pages; if it is null or "no_more", paging stops.
        return page.mCursor != null && !"no_more".equals(page.mCursor);
    }
}
