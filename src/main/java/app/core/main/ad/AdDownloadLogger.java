/*
 * One shared logger with two steps: buildLog starts a JSON log with the feed's photo id. logClick
 * then adds the click type to that same object and sends it as the "ad_download_click" event.
 */
package app.core.main.ad;

import com.kwai.framework.model.feed.BaseFeed;

import app.log.ClientLogger;

import org.json.JSONException;
import org.json.JSONObject;

/** Logs the downloads an ad's web page starts: which ad's photo, and how it was tapped. */
public class AdDownloadLogger {
    private static final AdDownloadLogger INSTANCE = new AdDownloadLogger();

    public static AdDownloadLogger getInstance() {
        return INSTANCE;
    }

    public JSONObject buildLog(BaseFeed feed) {
        JSONObject log = new JSONObject();
        try {
            // A null feed still yields a log, but JSONObject.put with a null value removes the
            // key, so "photo_id" is then absent.
            log.put("photo_id", feed == null ? null : feed.getId());
        } catch (JSONException ignored) {
        }
        return log;
    }

    public void logClick(JSONObject log, int clickType) {
        try {
            // This writes into the caller's object, so a log reused for a second click carries
            // only the latest click type.
            log.put("click_type", clickType);
        } catch (JSONException ignored) {
        }
        ClientLogger.logCustomEvent("ad_download_click", log.toString());
    }
}
