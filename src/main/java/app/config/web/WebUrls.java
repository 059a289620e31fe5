package app.config.web;

import app.config.RemoteConfig;

/** The app's web pages' addresses, as the server's settings give them. */
public final class WebUrls {
    private WebUrls() {
    }

    /** The page to apply for the verified musician's mark ("musicianVerifyUrl"). */
    public static String getMusicianVerifyUrl() {
        return RemoteConfig.preferences().getString("musicianVerifyUrl", "");
    }
}
