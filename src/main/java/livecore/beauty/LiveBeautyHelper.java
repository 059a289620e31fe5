package livecore.beauty;

import app.beauty.BeautifyConfig;

/** The live's beauty settings. */
public class LiveBeautyHelper {
    /** The id of the live's default beauty. */
    public static final int DEFAULT_BEAUTIFY_ID = 1;

    public static BeautifyConfig getDefaultBeautify() {
        BeautifyConfig config = new BeautifyConfig();
        config.mId = DEFAULT_BEAUTIFY_ID;
        return config;
    }
}
