/*
 * Callback contract for a player's prepare, progress and release events.
 */
package app.media.callback;

public interface PlayerCallback {

    void onPrepare();

    void onProgress(int progress);

    void onRelease();

}
