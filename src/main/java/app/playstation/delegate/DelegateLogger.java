/*
 * Writes each recording start, stop and error to the debug log under the given tag. Each entry has
 * the game id; a stop adds the video id and path, and an error adds the code and message.
 */
package app.playstation.delegate;

import app.core.utility.Logger;
import app.media.recorder.core.api.callback.RecordListener;

/**
 * Logs the screen recording of the play-station game.
 */
public class DelegateLogger implements RecordListener {
    public final PlayStationDelegate delegate;
    public final String tag;

    public DelegateLogger(PlayStationDelegate delegate, String tag) {
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public void onStart(String gameId) {
        Logger.debug(tag, "record start " + gameId);
    }

    @Override
    public void onStop(String gameId, int videoId, String path) {
        // Plain string concatenation, so a null path appears as the text "null".
        Logger.debug(tag, "record stop " + gameId + " video " + videoId + " " + path);
    }

    @Override
    public void onError(String gameId, int code, String message) {
        Logger.debug(tag, "record error " + gameId + " " + code + " " + message);
    }
}
