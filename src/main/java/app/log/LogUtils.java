package app.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.core.utility.Logger;

/**
 * Small log helpers over {@link ClientLogger} and {@link Logger}.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Logger.error(tag, message, throwable);
    }

    /** A click of the action type on the element, with what it was about. */
    public static void logClickEvent(int type, ClientEvent.ElementPackage elementPackage,
            ClientContent.ContentPackage contentPackage) {
        ClientLogger.write("logClickEvent", type, elementPackage, contentPackage);
    }

    public static void logCustomEvent(String key, String value) {
        ClientLogger.write("logCustomEvent", key, value);
    }

    /** The order package of an order id (none when null). */
    public static ClientContent.KsOrderInfoPackage buildOrderPackage(String orderId) {
        return MagicEventLogger.buildKsOrderInfoPackage(orderId);
    }

    /** A page that should name its log id but has none. */
    public static void onMissingLogId(Object page) {
        Logger.warn(ClientLogger.TAG, "missing log id: " + page.getClass().getName());
    }

    /** The name a red dot is logged under: its own name when it has one, else none. */
    public static String getRedDotName(Object redDot) {
        return redDot instanceof app.core.gifshow.reddot.RedDotInfo ? ((app.core.gifshow.reddot.RedDotInfo) redDot).mName : null;
    }
}
