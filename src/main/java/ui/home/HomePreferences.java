package ui.home;

import android.content.SharedPreferences;

import base.util.AppEnv;

/** The home page's own preferences ("home_preferences"): which guides were shown. */
public final class HomePreferences {
    public static final SharedPreferences preferences = AppEnv.application.getSharedPreferences("home_preferences", 0);

    private HomePreferences() {
    }
}
