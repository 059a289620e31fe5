package app.live.core.party.voice.theater.model;

import java.io.Serializable;
import java.util.List;

/**
 * A series of the theater with its episodes, in playing order.
 */
public class TheaterEpisode implements Serializable {
    public TheaterTube mTube;
    public List<TheaterPhotoWithEpisode> mEpisodes;
}
