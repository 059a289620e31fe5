/*
 * Maps each ServerEffectTask to the download source that CommonUtils.downloadServerMedia builds
 * for the path given at construction, which suits a flatMap step of an RxJava chain.
 */
package app.util;

import flash.template.ServerEffectTask;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Downloads the effect's result to the cache file.
 */
public final class DownloadMediaFunction implements Function<ServerEffectTask, ObservableSource> {
    public final String destPath;

    public DownloadMediaFunction(String destPath) {
        this.destPath = destPath;
    }

    @Override
    public ObservableSource apply(ServerEffectTask task) throws Exception {
        return CommonUtils.downloadServerMedia(destPath, task);
    }
}
