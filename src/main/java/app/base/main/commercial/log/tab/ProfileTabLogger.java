package app.base.main.commercial.log.tab;

import java.util.Map;

import app.log.ClientLogger;

/** The logs of a business profile's tabs: a tab's name by its page type, and a tab shown. */
public final class ProfileTabLogger {
    private ProfileTabLogger() {
    }

    /** Page type 1: the @-photos shown on the profile; 2: those hidden. */
    public static String getTabName(String pageType) {
        return "1".equals(pageType) ? "AT_PHOTO_SHOWN" : "2".equals(pageType) ? "AT_PHOTO_HIDDEN" : "";
    }

    public static void logShowEvent(String action, int type, Map params, Object contentPackage) {
        ClientLogger.logShowEvent(action, type, String.valueOf(params), contentPackage);
    }
}
