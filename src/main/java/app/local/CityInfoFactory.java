/*
 * Builds CityInfo values from a player config, plus a default overload that copies a reported
 * location's city name, latitude and longitude into a fresh config and hands it to the first
 * method.
 */
package app.local;

import app.player.config.PlayerConfig;
import app.shared.feature.city.model.CityInfo;

import javax.annotation.Nonnull;

public interface CityInfoFactory {
    @Nonnull
    CityInfo createCityInfo(PlayerConfig request);

    /** The city of a place the device reported. */
    @Nonnull
    default CityInfo createCityInfo(app.location.LocationInfo location) {
        app.player.config.PlayerConfig config = new app.player.config.PlayerConfig();
        config.mCityName = location.mCity;
        config.mLatitude = location.mLatitude;
        config.mLongitude = location.mLongitude;
        return createCityInfo(config);
    }
}
