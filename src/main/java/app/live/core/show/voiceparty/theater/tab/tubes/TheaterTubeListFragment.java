/*
 * Shows the room theater's series as a one-page list. The page list fetches the series once,
 * replaces its items with them and asks for no more pages. Each row's EpisodeActionPresenter sends
 * its taps to actionHandler. actionHandler must be a VoicePartyTheaterActionHandler and must be
 * set before the page list is created, because the stream id is read from it.
 */
package app.live.core.show.voiceparty.theater.tab.tubes;

import android.view.ViewGroup;

import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterActionHandler;
import app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterTabFragment;
import app.network.ResponseMapper;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.home.permission.ViewInflater;
import app.page.tab.RecyclerFragment;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import j.a.a.paging.PagedList;
import j.c.a.a.d.jb.w.action.EpisodeActionPresenter;
import live.base.api.LiveApi;

import com.smile.gifmaker.R;

import java.util.List;

/**
 * The theater's series tab: the series the room's theater offers, each with its episodes; the
 * taps go to the tab fragment's action handler.
 */
public class TheaterTubeListFragment extends RecyclerFragment<TheaterEpisode> {
    public VoicePartyTheaterTabFragment.TabActionCallback actionHandler;

    @Override
    public PagedList<?, TheaterEpisode> onCreatePageList() {
        // The stream id is read once here, so every request below uses this id even if the handler
        // changes later.
        String liveStreamId = ((VoicePartyTheaterActionHandler) actionHandler).presenter.pageContext.liveStreamId;
        return new NetworkPagedList<TheaterTubesResponse, TheaterEpisode>() {
            @Override
            public Observable<TheaterTubesResponse> createRequest() {
                return ResponseMapper.unwrap(LiveApi.get().voicePartyTheaterTubes(liveStreamId));
            }

            @Override
            public void onPageLoaded(TheaterTubesResponse page, List<TheaterEpisode> items) {
                // Clearing first means each load, including a refresh, shows only the latest
                // answer and does not add to the old one.
                items.clear();
                // A response without series leaves the list empty.
                if (page.mTubes != null) {
                    items.addAll(page.mTubes);
                }
            }

            @Override
            public boolean hasMoreItems(TheaterTubesResponse page) {
                // The series all arrive in one response, so paging stops after the first.
                return false;
            }
        };
    }

    @Override
    public RecyclerPageAdapter<TheaterEpisode> onCreateAdapter() {
        return new RecyclerPageAdapter<TheaterEpisode>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                // Each row's presenter gets the actionHandler set when its holder is created.
                return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.live_voice_party_theater_tube_item),
                        new EpisodeActionPresenter(actionHandler));
            }
        };
    }

    /** The theater's series. */
    public static class TheaterTubesResponse {
        public List<TheaterEpisode> mTubes;
    }
}
