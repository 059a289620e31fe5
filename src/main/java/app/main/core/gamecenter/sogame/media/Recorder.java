package app.main.core.gamecenter.sogame.media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recorder of a game's screen while it records: the game's sounds are mixed into it.
 */
public class Recorder {
    public final String gameId;
    public final List<String> mixedSounds = new CopyOnWriteArrayList<>();
    public volatile String backgroundSound;

    public Recorder(String gameId) {
        this.gameId = gameId;
    }
}
