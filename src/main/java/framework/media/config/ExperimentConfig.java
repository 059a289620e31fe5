package framework.media.config;

import app.config.RemoteConfig;

/** The detail page's experiment, on with the startup switch "detailExperimentEnabled". */
public final class ExperimentConfig {
    private ExperimentConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.isEnabled("detailExperimentEnabled");
    }
}
