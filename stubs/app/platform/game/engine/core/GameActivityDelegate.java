package app.platform.game.engine.core;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import ztgame.engine.GameCallback;

/**
 * Stand-in for the mini-game engine SDK's hook into a game's page: the SDK makes one of the app's
 * delegate class for each game page and tells it the page's life and the game's actions.
 */
public interface GameActivityDelegate {
    void onCreate(Activity activity, FrameLayout gameContainer, GameInstance game);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAction(String action, String value, GameCallback callback);
}
