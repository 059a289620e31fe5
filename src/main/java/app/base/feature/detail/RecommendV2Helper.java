package app.base.feature.detail;

import app.config.RemoteConfig;

/**
 * Which mode of the second recommendation version the server runs for this client (0: off), from
 * the startup switches.
 */
public class RecommendV2Helper {
    public static final String KEY_RECOMMEND_V2_MODE = "recommendV2Mode";

    public int getRecommendV2Mode() {
        return RemoteConfig.getInt(KEY_RECOMMEND_V2_MODE, 0);
    }
}
