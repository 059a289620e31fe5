package app.ad.sdk;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.download.ApplicationHolder;

/** The ad apps' downloads kept across starts ("ad_downloads" in the app's files) and their observers. */
public final class AdDownloadCache {
    public static final List<AdDownloadObserver> sObservers = new ArrayList<>();

    private AdDownloadCache() {
    }

    public static File getCacheDir() {
        return new File(ApplicationHolder.sContext.getFilesDir(), "ad_downloads");
    }
}
