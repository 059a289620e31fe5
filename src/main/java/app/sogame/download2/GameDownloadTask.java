package app.sogame.download2;

import org.json.JSONObject;

import app.sogame.download2.model.GameInfo;

/**
 * Fetches the games' home box for a game's request (its source and last place, JSON), and
 * downloads the game's resources when given a game.
 */
public class GameDownloadTask implements Runnable {
    public final GameInfo gameInfo;
    public final String params;

    public GameDownloadTask(GameInfo gameInfo, String params) {
        this.gameInfo = gameInfo;
        this.params = params;
    }

    @Override
    public void run() {
        JSONObject json;
        try {
            json = new JSONObject(params == null ? "{}" : params);
        } catch (Exception e) {
            json = new JSONObject();
        }
        SoGameManager.requestHomeBox(json.optString("source"), json.optString("lastFrom"));
        if (gameInfo != null) {
            SoGameDownloadManager.getInstance().downloadIfNeeded(gameInfo);
        }
    }
}
