package app.local;

import app.player.config.PlayerConfig;
import app.shared.feature.city.model.CityInfo;

import javax.annotation.Nonnull;

public interface CityInfoFactory {
    /**
     * Implementations must return a non-null CityInfo for every request.
     */
    @Nonnull
    CityInfo createCityInfo(PlayerConfig request);
}
