/*
 * Hands out one fixed encoder config whose x264 parameter string is built once when the class
 * loads, and every caller gets that same instance.
 */
package app.export;

/**
 * How exported videos are encoded.
 */
public final class EncodeConfigProvider {
    private static final Config CONFIG = new Config("preset=veryfast:crf=23");

    private EncodeConfigProvider() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        public final String x264Params;

        public Config(String x264Params) {
            this.x264Params = x264Params;
        }

        public String getX264Params() {
            return x264Params;
        }
    }
}
