package j.c.a.a.d.jb.w.tubedetail;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;

/**
 * Told of the taps of a series' detail page: its navigate (play all) button and its episodes.
 */
public interface TubeDetailNavigator {
    void onNavigate();

    void onEpisodeClick(TheaterPhotoWithEpisode episode);

    /** The series the page shows. */
    String getTubeId();
}
