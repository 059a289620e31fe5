package app.core.gifshow.media.signin;

import app.config.RemoteConfig;

/** Whether the daily sign-in entry is on (the server's startup switch "enableSignIn"). */
public final class SignInConfig {
    private SignInConfig() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getBoolean("enableSignIn", false);
    }
}
