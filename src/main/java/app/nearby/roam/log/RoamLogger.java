package app.nearby.roam.log;

import app.log.ClientLogger;
import app.shared.feature.city.model.CityInfo;

/**
 * The roaming pages' logs.
 */
public final class RoamLogger {
    private RoamLogger() {
    }

    /** A city was shown in the named list. */
    public static void logCityShow(CityInfo city, String source) {
        ClientLogger.log("ROAM_CITY_SHOW", city.mCityName, source);
    }

    /** A city was picked in the named list. */
    public static void logCityClick(CityInfo city, String source) {
        ClientLogger.logClickEvent("ROAM_CITY_CLICK", city.mCityName, source);
    }
}
