package app.pendant.banner;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.config.RemoteConfig;
import app.prefs.AppPrefs;

/**
 * The sign-in activity: its banner for a signed-in user (the server's "signInBanner", startup
 * config), and what the app keeps of each activity (in its preferences).
 */
public class SignInService {
    private static final Gson GSON = new Gson();

    @Nullable
    public SignInBanner getSignInBanner(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return RemoteConfig.getValue("signInBanner", SignInBanner.class, null);
    }

    public SignInCommonParams getCommonParams(String activityId) {
        String json = AppPrefs.preferences.getString("sign_in_params_" + activityId, null);
        return json == null ? new SignInCommonParams() : GSON.fromJson(json, SignInCommonParams.class);
    }

    public void saveCommonParams(String activityId, SignInCommonParams params) {
        AppPrefs.preferences.edit().putString("sign_in_params_" + activityId, GSON.toJson(params)).apply();
    }
}
