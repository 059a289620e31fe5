package app.home.local;

import java.util.concurrent.Callable;

import app.player.config.PlayerConfig;
import app.service.config.ProcessorConfig;

/** Locates the device for the local page (an error when it cannot be located). */
public class CityFetchCallable implements Callable<PlayerConfig> {
    public final CityLocatePresenter presenter;

    public CityFetchCallable(CityLocatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PlayerConfig call() {
        return ProcessorConfig.getInstance().locate();
    }
}
