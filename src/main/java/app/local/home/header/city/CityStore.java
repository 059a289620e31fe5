package app.local.home.header.city;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.local.home.RoamingPrefs;
import app.shared.feature.city.model.CityInfo;

/**
 * The cities the local page keeps in its preferences: the city last located (get/save, the home
 * city), the city a move was last told for (migrate city), and the city roamed to.
 */
public final class CityStore {
    private static final Gson GSON = new Gson();

    private CityStore() {
    }

    @Nullable
    public static CityInfo get() {
        return read("home_local_city");
    }

    public static void save(@Nullable CityInfo city) {
        write("home_local_city", city);
    }

    @Nullable
    public static CityInfo getHomeCity() {
        return get();
    }

    @Nullable
    public static CityInfo getMigrateCity() {
        return read("home_local_migrate_city");
    }

    public static void setMigrateCity(@Nullable CityInfo city) {
        write("home_local_migrate_city", city);
    }

    public static boolean hasRoamingCity() {
        return read("home_local_roam_city") != null;
    }

    /** The same city by name (both null counts as the same). */
    public static boolean isSame(@Nullable CityInfo a, @Nullable CityInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.mCityName != null && a.mCityName.equals(b.mCityName);
    }

    public static boolean isSameCity(@Nullable CityInfo a, @Nullable CityInfo b) {
        return isSame(a, b);
    }

    @Nullable
    private static CityInfo read(String key) {
        String json = RoamingPrefs.preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, CityInfo.class);
    }

    private static void write(String key, @Nullable CityInfo city) {
        RoamingPrefs.preferences.edit().putString(key, city == null ? null : GSON.toJson(city)).apply();
    }
}
