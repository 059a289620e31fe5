package app.live.core.audience.play.error;

/**
 * Handles the server's refusals to play the stream.
 */
public interface ServerExceptionService {
    void onServerException(Throwable error, boolean liveEnded);
}
