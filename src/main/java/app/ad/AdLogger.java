package app.ad;

import java.util.HashSet;
import java.util.Set;

import app.core.utility.Logger;
import app.model.Advertisement;

/**
 * Logs banner ads' events (to the app's log) and remembers which ads were shown.
 */
public class AdLogger {
    public static final String TAG = "AdLogger";
    public final Set<String> shownIds = new HashSet<>();

    public void recordShow(Advertisement ad) {
        shownIds.add(ad.mId);
    }

    public boolean isShown(Advertisement ad) {
        return shownIds.contains(ad.mId);
    }

    public void logEvent(AdEventType type, String pageUrl, Advertisement ad) {
        Logger.info(TAG, type + " " + ad.mId + " on " + pageUrl);
    }
}
