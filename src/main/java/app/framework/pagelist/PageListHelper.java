package app.framework.pagelist;

import app.slideplay.ThanosPageListConfig;
import app.rerank.StatLogger;

/** The logs of one slide page's feed session (its name), on when the config says so. */
public class PageListHelper extends StatLogger {
    public final String name;
    public final ThanosPageListConfig config;

    public PageListHelper(String name, ThanosPageListConfig config) {
        this.name = name;
        this.config = config;
    }

    public boolean isEnabled() {
        return config.enabled;
    }
}
