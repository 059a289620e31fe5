package preload.slide;

import org.greenrobot.eventbus.EventBus;

import app.preload.PreloadConfig;
import io.reactivex.functions.Consumer;

/** Keeps the preload config it is handed and tells the app that it came. */
public class PreloadConfigWrapper implements Consumer<PreloadConfig> {
    public PreloadConfig config;

    @Override
    public void accept(PreloadConfig config) {
        this.config = config;
        EventBus.getDefault().post(new PreloadConfigEvent(config));
    }
}
