package app.core.main.nearby.home.roam;

import app.local.CityCacheKey;
import app.local.home.RoamingPrefs;
import app.shared.feature.city.model.CityInfo;
import app.singleton.SingletonRegistry;

/** Whether the local page shows a city the user roamed to rather than their own. */
public final class RoamingHelper {
    private RoamingHelper() {
    }

    public static boolean hasRoaming() {
        CityInfo lastVisit = SingletonRegistry.get(CityCacheKey.class).getLastVisitCity();
        return RoamingPrefs.getRoamTimestamp() > 0 && lastVisit != null && !lastVisit.mIsLocal;
    }
}
