/*
 * Turns a list of hot channels into one show event: each channel becomes id:name, the entries are
 * joined by commas, and the result goes with the action and an edit flag into the element's JSON
 * params for the page.
 */
package app.channel.log;

import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.feed.HotChannel;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.util.List;

import app.log.ClientLogger;

/** Logs the hot channels that came into view (each by its id and name) on a page's element. */
public final class HotChannelShowLogger {
    private HotChannelShowLogger() {
    }

    public static void logShow(List<HotChannel> channels, String action, Fragment page, boolean fromEdit) {
        // Nothing is logged for a null or empty list.
        if (channels == null || channels.isEmpty()) {
            return;
        }
        StringBuilder shown = new StringBuilder();
        for (HotChannel channel : channels) {
            // The comma goes before every entry but the first, so channels (1, "Food") and (2,
            // "News") give 1:Food,2:News.
            shown.append(shown.length() == 0 ? "" : ",").append(channel.mId).append(':').append(channel.mName);
        }
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = action;
        // With that example and fromEdit true, params read
        // {"channels":"1:Food,2:News","edit":true}.
        element.params = "{\"channels\":\"" + shown + "\",\"edit\":" + fromEdit + "}";
        ClientLogger.logShowEvent(page, element);
    }
}
