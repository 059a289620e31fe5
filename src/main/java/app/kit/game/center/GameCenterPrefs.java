package app.kit.game.center;

import android.content.SharedPreferences;

import app.GameSdk;

/**
 * The game center's own preferences (its cached config and marks).
 */
public final class GameCenterPrefs {
    public static final SharedPreferences preferences = GameSdk.appContext.getSharedPreferences("game_center", 0);

    private GameCenterPrefs() {
    }
}
