package ztgame.engine;

/**
 * Stand-in for the mini-game engine SDK's callback: the answer (JSON) to a call between a game and
 * the app.
 */
public interface GameCallback {
    void onResult(String result);
}
