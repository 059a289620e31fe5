/*
 * Hands out a single preload config consumer and fills it lazily from the remote startup value the
 * first time it is asked for while it is still empty.
 */
package com.yxcorp.gifshow.preloader;

import app.config.RemoteConfig;
import app.preload.PreloadConfig;
import io.reactivex.functions.Consumer;
import preload.slide.PreloadConfigWrapper;

/** Keeps the slide pages' preload config: the server's startup value "slidePreloadConfig". */
public class PreloaderPluginImpl implements PreloaderPlugin {
    public final PreloadConfigWrapper configConsumer = new PreloadConfigWrapper();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Consumer<PreloadConfig> getPreloadConfigConsumer() {
        // A null remote value is not passed on, so this check and fetch run again on the next
        // call.
        if (configConsumer.config == null) {
            PreloadConfig config = RemoteConfig.getValue("slidePreloadConfig", PreloadConfig.class, null);
            if (config != null) {
                configConsumer.accept(config);
            }
        }
        return configConsumer;
    }
}
