package app.local;

import javax.annotation.Nonnull;

import app.player.config.PlayerConfig;
import app.shared.feature.city.model.CityInfo;

/** The city of a located place: its name and position, the device's own (local) city. */
public class DefaultCityInfoFactory implements CityInfoFactory {
    @Nonnull
    @Override
    public CityInfo createCityInfo(PlayerConfig request) {
        CityInfo city = new CityInfo();
        city.mIsLocal = true;
        if (request != null) {
            city.mCityName = request.mCityName;
            city.mLatitude = request.mLatitude;
            city.mLongitude = request.mLongitude;
        }
        return city;
    }
}
