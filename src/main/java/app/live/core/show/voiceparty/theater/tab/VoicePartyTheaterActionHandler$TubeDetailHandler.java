package app.live.core.show.voiceparty.theater.tab;

import app.live.core.party.voice.theater.model.TheaterEpisode;
import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import j.c.a.a.d.jb.w.tubedetail.TubeDetailNavigator;

/**
 * The taps of a series' detail page: its play-all button plays the series, an episode plays that
 * episode.
 */
public class VoicePartyTheaterActionHandler$TubeDetailHandler implements TubeDetailNavigator {
    public final VoicePartyTheaterActionHandler handler;
    public final TheaterEpisode episode;

    public VoicePartyTheaterActionHandler$TubeDetailHandler(VoicePartyTheaterActionHandler handler, TheaterEpisode episode) {
        this.handler = handler;
        this.episode = episode;
    }

    @Override
    public void onNavigate() {
        handler.playAllEpisodes(episode, source());
    }

    @Override
    public void onEpisodeClick(TheaterPhotoWithEpisode photo) {
        handler.playTube(episode.mTube, photo, source());
    }

    @Override
    public String getTubeId() {
        return episode.mTube.mTubeId;
    }

    static ActionSource source() {
        ActionSource source = new ActionSource();
        source.area = "tube_detail";
        return source;
    }
}
