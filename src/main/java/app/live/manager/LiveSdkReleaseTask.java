/*
 * A Runnable that calls release on the given manager, which clears its initialized and enabled
 * flags, so the release can be queued through LiveSdkManager.execute.
 */
package app.live.manager;

/** Releases the live push SDK. */
public class LiveSdkReleaseTask implements Runnable {
    public final LiveSdkManager sdk;

    public LiveSdkReleaseTask(LiveSdkManager sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        sdk.release();
    }
}
