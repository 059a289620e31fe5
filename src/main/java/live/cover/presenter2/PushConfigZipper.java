/*
 * Serves as a zip combiner: it pairs the device's resolution check result with the built push
 * config. It passes the config on only when the check is true.
 */
package live.cover.presenter2;

import io.reactivex.functions.BiFunction;
import live.push.config.LivePushConfig;

/** The push goes on with its settings once the device's resolution is checked. */
class PushConfigZipper implements BiFunction<Boolean, LivePushConfig, LivePushConfig> {
    final LiveEntryShowCoverPresenter presenter;

    PushConfigZipper(LiveEntryShowCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public LivePushConfig apply(Boolean resolutionSupported, LivePushConfig config) throws Exception {
        // A false check throws here, so the zipped stream ends with that error and no config
        // reaches its subscriber.
        if (!resolutionSupported) {
            throw new IllegalStateException("the device can't push at this resolution");
        }
        return config;
    }
}
