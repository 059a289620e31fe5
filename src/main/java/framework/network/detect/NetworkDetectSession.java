package framework.network.detect;

import java.util.Map;

/** A run of network checks: the config it ran with and each check's result by its name. */
public class NetworkDetectSession {
    /** Which checks a session runs. */
    public static class Config {
        public String id;
    }

    public Config mConfig = new Config();
    public Map<String, Object> mTaskResults;
}
