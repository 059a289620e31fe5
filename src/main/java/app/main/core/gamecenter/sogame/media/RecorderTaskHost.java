package app.main.core.gamecenter.sogame.media;

import app.infra.foundation.concurrent.handler.base.HandlerWorker;

/**
 * A recorder with its own thread, on which the sounds are mixed in.
 */
public class RecorderTaskHost extends Recorder {
    public final HandlerWorker worker = new HandlerWorker("tellefen-recorder");

    public RecorderTaskHost(String gameId) {
        super(gameId);
    }
}
