/*
 * Logs an album-load failure under the bubble's tag and does nothing else, so a failed read never
 * shows a bubble.
 */
package app.main.core.camera.album;

import app.core.utility.Logger;
import io.reactivex.functions.Consumer;

/** The album could not be read: no bubble. */
public final class AlbumLoadErrorConsumer implements Consumer<Throwable> {
    public static final AlbumLoadErrorConsumer INSTANCE = new AlbumLoadErrorConsumer();

    @Override
    public void accept(Throwable error) {
        Logger.error("NewVideoBubble", "album load", error);
    }
}
