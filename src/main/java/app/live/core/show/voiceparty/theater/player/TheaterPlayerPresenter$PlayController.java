package app.live.core.show.voiceparty.theater.player;

import app.live.core.party.voice.theater.model.TheaterPhotoWithEpisode;
import app.live.core.party.voice.theater.model.TheaterTube;

/**
 * What the theater plays: an episode of a series, or the play list's item by its order id.
 */
public class TheaterPlayerPresenter$PlayController {
    public TheaterTube currentTube;
    public TheaterPhotoWithEpisode currentEpisode;
    public String currentOrderId;

    public void play(TheaterTube tube, TheaterPhotoWithEpisode episode) {
        currentTube = tube;
        currentEpisode = episode;
        currentOrderId = null;
    }

    public void playByOrderId(String orderId) {
        currentOrderId = orderId;
    }
}
