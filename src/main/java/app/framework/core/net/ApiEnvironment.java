package app.framework.core.net;

/**
 * Which of the app's server environments requests go to: the test one when the setting
 * "api.test.env" is true.
 */
public class ApiEnvironment {
    public boolean isTestEnv() {
        return Boolean.getBoolean("api.test.env");
    }
}
