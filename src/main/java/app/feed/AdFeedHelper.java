package app.feed;

import android.content.pm.PackageInfo;

import com.kwai.framework.model.feed.BaseFeed;

import java.util.HashSet;
import java.util.Set;

import app.runtime.AppConfig;

/** Helpers of ad feeds: their tracking links' macros and the apps on the device. */
public final class AdFeedHelper {
    private AdFeedHelper() {
    }

    /** The link with the feed's macros (__PHOTOID__) filled in. */
    public static String replaceFeedMacros(String url, BaseFeed feed) {
        return url == null || feed == null ? url : url.replace("__PHOTOID__", String.valueOf(feed.getId()));
    }

    /** The package names of the apps installed on the device. */
    public static Set<String> getInstalledPackages() {
        Set<String> packages = new HashSet<>();
        for (PackageInfo info : AppConfig.getAppContext().getPackageManager().getInstalledPackages(0)) {
            packages.add(info.packageName);
        }
        return packages;
    }
}
