/*
 * Turns one locate result into a LocationInfo with its city name, latitude and longitude, emits it
 * once and then completes the stream.
 */
package app.home.local;

import app.location.LocationInfo;
import app.player.config.PlayerConfig;
import app.service.config.Processor;
import io.reactivex.ObservableEmitter;

/** Hands the device's position to the stream that asked for it; no position ends it with an error. */
public class EmitterLocationListener implements Processor.Listener {
    public final HomeLocalPresenter presenter;
    public final ObservableEmitter<LocationInfo> emitter;

    public EmitterLocationListener(HomeLocalPresenter presenter, ObservableEmitter<LocationInfo> emitter) {
        this.presenter = presenter;
        this.emitter = emitter;
    }

    @Override
    public void onLocated(PlayerConfig config) {
        if (config == null) {
            // tryOnError does not send the error to RxJava's global handler when the stream was
            // already disposed.
            emitter.tryOnError(new IllegalStateException("no location"));
            return;
        }
        LocationInfo location = new LocationInfo();
        location.mCity = config.mCityName;
        location.mLatitude = config.mLatitude;
        location.mLongitude = config.mLongitude;
        emitter.onNext(location);
        emitter.onComplete();
    }
}
