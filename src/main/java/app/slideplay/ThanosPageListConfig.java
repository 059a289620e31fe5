package app.slideplay;

import app.config.RemoteConfig;

/** Whether the slide pages' feed sessions are logged for the rerank (the server's "thanosFeedStat"). */
public class ThanosPageListConfig {
    public final boolean enabled = RemoteConfig.getBoolean("thanosFeedStat", true);
}
