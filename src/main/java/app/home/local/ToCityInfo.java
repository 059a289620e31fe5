/*
 * Maps a located PlayerConfig to a CityInfo through the registry's CityInfoFactory; it has no
 * fields, so the one INSTANCE can be shared.
 */
package app.home.local;

import app.local.CityInfoFactory;
import app.player.config.PlayerConfig;
import app.shared.feature.city.model.CityInfo;
import app.singleton.SingletonRegistry;
import io.reactivex.functions.Function;

/** The city of a located place. */
public final class ToCityInfo implements Function<PlayerConfig, CityInfo> {
    public static final ToCityInfo INSTANCE = new ToCityInfo();

    @Override
    public CityInfo apply(PlayerConfig config) {
        return SingletonRegistry.get(CityInfoFactory.class).createCityInfo(config);
    }
}
