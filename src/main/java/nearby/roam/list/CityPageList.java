/*
 * Builds the whole city list from a single request. onPageLoaded replaces the items with
 * header-then-city sections for recent cities, hot cities and alphabetical groups of all cities.
 * hasMoreItems then ends paging after that one page, and the groups are also kept in cacheState.
 */
package nearby.roam.list;

import com.smile.gifmaker.R;

import app.nearby.roam.data.CityListItem;
import app.nearby.roam.data.RoamCityResponse;
import app.shared.feature.city.model.CityInfo;
import base.util.AppEnv;
import io.reactivex.Observable;
import j.a.a.paging.NetworkPagedList;
import nearby.roam.cache.RecentCityHelper;
import nearby.roam.model.CityCacheState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The city list's rows, in one page: the recently visited cities, the hot cities, then all cities
 * grouped under the initial of their pinyin (the cached cities first, then the server's).
 */
public class CityPageList extends NetworkPagedList<RoamCityResponse, CityListItem> {
    public final CityCacheState cacheState = new CityCacheState();

    @Override
    public Observable<RoamCityResponse> createRequest() {
        return RecentCityHelper.observeCityInfo();
    }

    @Override
    public void onPageLoaded(RoamCityResponse page, List<CityListItem> items) {
        // Clearing first makes each load replace the list instead of adding to it.
        items.clear();
        List<CityInfo> recent = RecentCityHelper.loadRecentCities();
        if (!RecentCityHelper.isRecentListBlank(recent)) {
            addSection(items, AppEnv.application.getString(R.string.roam_recent_cities), recent);
        }
        if (page.mHotCitiesInfo != null && !page.mHotCitiesInfo.isEmpty()) {
            addSection(items, AppEnv.application.getString(R.string.roam_hot_cities), page.mHotCitiesInfo);
        }
        cacheState.cities = page.mAllCitiesInfo;
        cacheState.cityGroups.clear();
        // TreeMap orders the sections by key. "#" sorts before "A" to "Z", so cities with no
        // letter initial form the first group.
        Map<String, List<CityInfo>> groups = new TreeMap<>();
        if (page.mAllCitiesInfo != null) {
            for (CityInfo city : page.mAllCitiesInfo) {
                String initial = initialOf(city);
                // Within a group, cities keep the order they have in mAllCitiesInfo.
                if (!groups.containsKey(initial)) {
                    groups.put(initial, new ArrayList<>());
                }
                groups.get(initial).add(city);
            }
        }
        for (Map.Entry<String, List<CityInfo>> group : groups.entrySet()) {
            cacheState.cityGroups.put(group.getKey(), group.getValue());
            addSection(items, group.getKey(), group.getValue());
        }
    }

    /** The letter a city is listed under: the initial of its pinyin, else of its name ("#" for none). */
    static String initialOf(CityInfo city) {
        String key = city.mPinYin != null && !city.mPinYin.isEmpty() ? city.mPinYin : city.mCityName;
        char initial;
        try {
            initial = RecentCityHelper.getInitialChar(key);
        } catch (Exception e) {
            initial = 0;
        }
        // Lower-case initials are upper-cased, so "b" and "B" share one section.
        return Character.isLetter(initial) ? String.valueOf(Character.toUpperCase(initial)) : "#";
    }

    private static void addSection(List<CityListItem> items, String title, List<CityInfo> cities) {
        // A header row has a title and no city. CityItemPresenter tells the two kinds of row apart
        // by the null city.
        items.add(new CityListItem(title, null));
        for (CityInfo city : cities) {
            items.add(new CityListItem(null, city));
        }
    }

    @Override
    public boolean hasMoreItems(RoamCityResponse page) {
        return false;
    }
}
