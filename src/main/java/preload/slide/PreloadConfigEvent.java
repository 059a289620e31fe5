package preload.slide;

import app.preload.PreloadConfig;

/** The preload config became available. */
public class PreloadConfigEvent {
    public final PreloadConfig config;

    public PreloadConfigEvent(PreloadConfig config) {
        this.config = config;
    }
}
