package app.core.main.location.util;

import android.content.Context;
import android.location.LocationManager;

import com.kuaishou.android.model.music.Music;

import android.view.View;

import app.ui.finder.BoundViewProperty;
import app.ui.finder.PresenterViewFinder;
import app.ui.finder.ViewByIdFinder;
import kotlin.properties.ReadOnlyProperty;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location checks of the city pages, and the music record that a video made with a song keeps:
 * the song and the part of it that is used.
 */
public class CityUtils {

    /** Switching to another city's feed is offered. */
    public static boolean isRoamingAvailable() {
        return true;
    }

    /** The device can tell where it is: a location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        for (String provider : manager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The song as a video's record keeps it: id, name, type, the start and duration used (in
     * milliseconds) and whether the whole file is used.
     */
    public static JSONObject buildMusicJson(Music music, long start, int duration, boolean wholeFile) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", music.mId);
            json.put("name", music.mName);
            json.put("type", music.mType == null ? 0 : music.mType.getValue());
            json.put("start", start);
            json.put("duration", duration);
            json.put("wholeFile", wholeFile);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public static JSONObject buildMusicMeta(Music music, long start, int duration, boolean wholeFile) {
        return buildMusicJson(music, start, duration, wholeFile);
    }

    /** A presenter's view property of the id, found through the finder when first read. */
    public static <V extends View> ReadOnlyProperty<Object, V> bindView(int id, PresenterViewFinder finder) {
        return new BoundViewProperty<>(new ViewByIdFinder(finder, id));
    }

    /** The city of a located place; null when there is none. */
    public static app.shared.feature.city.model.CityInfo findCity(app.player.config.PlayerConfig config) {
        return config == null ? null
                : app.singleton.SingletonRegistry.get(app.local.CityInfoFactory.class).createCityInfo(config);
    }
}
