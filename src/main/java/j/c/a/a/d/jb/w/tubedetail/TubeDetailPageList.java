/*
 * Adapter for the grid of a series' episodes. Each view holder gets its own cell presenter bound
 * to the same fragment. On bind, the presenter fills the cover, if there is one, and the name,
 * then routes a tap on the cell to the fragment's handler. Field injection of the episode goes
 * through the FieldInjector returned for the "injector" tag.
 */
package j.c.a.a.d.jb.w.tubedetail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.image.KwaiImageView;

import app.home.permission.ViewInflater;
import app.inject.FieldInjector;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import mvps.presenter.PresenterManager;

/**
 * The grid of a series' episodes: each cell its cover and name; a tap plays the episode.
 */
class TubeDetailPageList extends RecyclerPageAdapter<TheaterPhotoWithEpisode> {
    final TubeDetailFragment fragment;

    TubeDetailPageList(TubeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets a new presenter, so no presenter state is shared between cells.
        return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.live_voice_party_theater_tube_episode_item),
                new EpisodeCellPresenter(fragment));
    }

    static class EpisodeCellPresenter extends PresenterManager {
        final TubeDetailFragment fragment;
        @Inject
        TheaterPhotoWithEpisode episode;

        EpisodeCellPresenter(TubeDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onBind() {
            // Without episode photo data the cover view is not rebound, so a reused cell can keep
            // the previous cover.
            if (episode.mVoicePartyTheaterEpisodePhoto != null) {
                ((KwaiImageView) getRootView().findViewById(R.id.live_voice_party_theater_episode_cover))
                        .bindUrls(episode.mVoicePartyTheaterEpisodePhoto.mEpisodeCoverThumbnailUrls);
            }
            ((TextView) getRootView().findViewById(R.id.live_voice_party_theater_episode_name))
                    .setText(episode.mVoicePartyTheaterEpisodeInfo.mEpisodeName);
            // The listener is set again on every bind, so a reused cell reports the episode it is
            // showing now.
            getRootView().setOnClickListener(v -> fragment.handler.onEpisodeClick(episode));
        }

        @Override
        public Object getObjectByTag(String tag) {
            // Any tag other than "injector" yields null.
            return tag.equals("injector") ? new FieldInjector() : null;
        }
    }
}
