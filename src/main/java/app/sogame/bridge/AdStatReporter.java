/*
 * Forwards an ad event to the custom event log as its url package and event name, with its params
 * serialized to JSON.
 */
package app.sogame.bridge;

import app.core.main.game.sogame.EventSerializer;
import app.game.subpackage.download.event.AdEvent;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.whospy.enums.WhoSpyUserRoleEnum;

/**
 * Logs the mini games' ad and action events.
 */
public final class AdStatReporter {
    private AdStatReporter() {
    }

    public static void report(AdEvent event) {
        WhoSpyUserRoleEnum.logCustomEvent(event.urlPackage, event.eventName, EventSerializer.toJson(event.params));
    }
}
