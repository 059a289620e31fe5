/*
 * Holds shared location-page state for injection: the map config, location state, resort info and
 * state, a fragment reference, and the hot and resort place data. The place data sits in an
 * observable field so that observers are told when it changes, and getPlace reads that field's
 * current value. Tag lookups answer "provider" with a new LocationProviderAccessor. Any other tag
 * gives null, or a map with a null entry for this class.
 */
package j.a.p.location;

import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.provider.annotation.Provider;

import app.core.common.model.place.HotResortResponse;
import app.core.map.MapConfig;
import app.core.map.fragment.ResortInfo;
import travel.poi.RoamCityFragment;
import app.core.map.presenter.ResortMapPresenter;
import app.core.map.state.LocationState;
import app.inject.InjectorProvider;
import app.mvps.core.presenter.state.field.ObservableField;

import java.util.HashMap;
import java.util.Map;

public class LocationProvider implements InjectorProvider {

    /**
     * 当前的热门及景区地点数据，可能为空
     */
    @Nullable
    public HotResortResponse getPlace() {
        // Returns null until a publisher assigns a value, because the field is created holding
        // null.
        return placeLiveData.value;
    }

    public MapConfig mapConfig;

    public LocationState locationState = new LocationState();
    public ResortInfo resortInfo;

    public ResortMapPresenter.ResortState resortState;

    /**
     * fragment provider 依赖
     */
    @Provider("FRAGMENT")
    public RoamCityFragment fragmentProvider;

    /**
     * 热门及景区地点数据，变化时通知观察者
     */
    public ObservableField<HotResortResponse> placeLiveData =
            new ObservableField<>(null);

    @Override
    public Object getObjectByTag(String s) {
        // A null tag throws NullPointerException here, because equals is called on the argument.
        if (s.equals("provider")) {
            return new LocationProviderAccessor();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        HashMap objectMap = new HashMap();
        if (s.equals("provider")) {
            objectMap.put(LocationProvider.class, new LocationProviderAccessor());
            return objectMap;
        }
        // Unknown tags still get a map, with this class mapped to null rather than left absent.
        objectMap.put(LocationProvider.class, null);
        return objectMap;
    }
}
