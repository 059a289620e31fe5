package app.local;

import app.shared.feature.city.model.CityInfo;

/** The city the local page last showed (the home city or one roamed to). */
public class CityCacheKey {
    public CityInfo lastVisitCity;

    public CityInfo getLastVisitCity() {
        return lastVisitCity;
    }

    public void setLastVisitCity(CityInfo city) {
        lastVisitCity = city;
    }
}
