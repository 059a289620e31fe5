package app.share.builder.account;

import android.content.Context;

import com.kwai.framework.model.user.QCurrentUser;

import app.log.ClientLogger;

/** What a card asks of the viewer's account before it acts: sign-in, and the logs of it. */
public final class ProfileUserActions {
    /** Told whether the viewer is signed in once the sign-in asked for ends. */
    public interface LoginListener {
        void onLoginResult(boolean success);
    }

    private ProfileUserActions() {
    }

    public static boolean isLoggedIn() {
        return QCurrentUser.ME.isLogined();
    }

    /**
     * Asks the viewer to sign in for the source; the listener hears whether they are. Sign-in
     * itself is a service not rebuilt here, so a viewer who is not signed in stays so.
     */
    public static void login(Context context, int source, LoginListener listener) {
        ClientLogger.logEvent("login_request", source, isLoggedIn());
        if (listener != null) {
            listener.onLoginResult(isLoggedIn());
        }
    }

    public static void logCityChanged(String cityName, String from) {
        ClientLogger.logEvent("nearby_city_changed", cityName, from);
    }
}
