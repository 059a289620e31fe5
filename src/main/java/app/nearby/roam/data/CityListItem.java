package app.nearby.roam.data;

import app.shared.feature.city.model.CityInfo;

/**
 * A row of the city list: a section title (city null) or a city.
 */
public class CityListItem {
    public final String title;
    public final CityInfo city;

    public CityListItem(String title, CityInfo city) {
        this.title = title;
        this.city = city;
    }
}
