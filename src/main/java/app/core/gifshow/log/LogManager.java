/*
 * Static pass-throughs to the app logger, each tagging its payload with an event kind (show,
 * click, element or stat) as the first argument.
 */
package app.core.gifshow.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;

import app.log.ClientLogger;

/** Logs shows, clicks, element actions and stats through the app's logger. */
public final class LogManager {
    /**
     * Private so the class is used only through its static methods.
     */
    private LogManager() {
    }

    public static void logShow(ClientEvent.UrlPackage urlPackage, ClientEvent.ShowEvent showEvent) {
        ClientLogger.logEvent("show", urlPackage, showEvent);
    }

    public static void logClick(ClientEvent.UrlPackage urlPackage, ClientEvent.ClickEvent clickEvent) {
        ClientLogger.logEvent("click", urlPackage, clickEvent);
    }

    /**
     * The event type goes to the logger as given, ahead of the element and content packages.
     */
    public static void logElement(int eventType, ClientEvent.ElementPackage elementPackage, ClientContent.ContentPackage contentPackage) {
        ClientLogger.logEvent("element", eventType, elementPackage, contentPackage);
    }

    public static void logStat(ClientStat.StatPackage statPackage, boolean realtime) {
        ClientLogger.logEvent("stat", statPackage, realtime);
    }
}
