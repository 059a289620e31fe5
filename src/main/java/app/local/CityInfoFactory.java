package app.local;

import app.location.api.request.CityInfoRequest;
import app.shared.feature.city.model.CityInfo;

import javax.annotation.Nonnull;

public interface CityInfoFactory {
    /**
     * Implementations must return a non-null CityInfo for every request.
     */
    @Nonnull
    CityInfo createCityInfo(CityInfoRequest request);
}
