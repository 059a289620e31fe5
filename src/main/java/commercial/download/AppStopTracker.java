/*
 * A Runnable that, when run, logs one client event under the name it holds, passing the package
 * name of the download info's default ad info.
 */
package commercial.download;

import android.app.Application;

import adsdk.model.AdDownloadInfo;
import app.log.ClientLogger;

/** Reports that an ad's app was installed (under the event name given). */
public class AppStopTracker implements Runnable {
    public final AdDownloadInfo info;
    public final Application application;
    public final String event;

    public AppStopTracker(AdDownloadInfo info, Application application, String event) {
        this.info = info;
        this.application = application;
        this.event = event;
    }

    @Override
    public void run() {
        AdDownloadInfo.AdInfo adInfo = info.getDefaultAdInfo();
        // With no default ad info, the event is logged with null instead of a package name.
        ClientLogger.logEvent(event, adInfo == null ? null : adInfo.pkgName);
    }
}
