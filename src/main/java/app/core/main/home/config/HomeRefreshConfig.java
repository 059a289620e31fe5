package app.core.main.home.config;

import app.mvps.core.presenter.state.field.ObservableField;

/**
 * How long (in seconds) the app may stay in the background before the home feed it comes back to
 * refreshes itself.
 */
public final class HomeRefreshConfig {
    public static final ObservableField<Integer> refreshInterval = new ObservableField<>(600);

    private HomeRefreshConfig() {
    }
}
