package app.gamecenter.web;

import com.kwai.framework.model.user.QCurrentUser;

import java.util.Map;

import app.runtime.AppConfig;

/**
 * The cookies the game center's pages are sent with: who is signed in and the app's version.
 */
public class CookieProvider {
    public void fillCookies(Map<String, String> cookies) {
        cookies.put("userId", QCurrentUser.me().isLogined() ? QCurrentUser.me().getId() : "");
        cookies.put("appver", AppConfig.versionName);
    }
}
