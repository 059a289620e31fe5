package app.framework.api.core;

import app.framework.core.net.ApiEnvironment;

/**
 * Where the app's API clients get their server environment.
 */
public class ApiCenter {
    public final ApiEnvironment environment = new ApiEnvironment();

    public static class Holder {
        public static final ApiCenter INSTANCE = new ApiCenter();
    }

    public Object getEnvironment() {
        return environment;
    }
}
