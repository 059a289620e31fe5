/*
 * Logs the end of a multi-file frame fetch; one stateless shared instance serves every stream.
 */
package app.frames;

import app.core.utility.Logger;
import io.reactivex.functions.Action;

/**
 * Ends a frame fetch.
 */
public final class FrameFetchCleanup implements Action {
    public static final FrameFetchCleanup INSTANCE = new FrameFetchCleanup();

    @Override
    public void run() {
        Logger.info("RxFetchFramesApi", "rxFetchMultiFileFrames: finished");
    }
}
