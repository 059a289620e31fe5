package com.yxcorp.gifshow.preloader;

import app.availability.AvailabilityChecker;
import app.preload.PreloadConfig;
import io.reactivex.functions.Consumer;

/** The preloader module: where the slide pages' preload config is handed and kept. */
public interface PreloaderPlugin extends AvailabilityChecker {
    Consumer<PreloadConfig> getPreloadConfigConsumer();
}
