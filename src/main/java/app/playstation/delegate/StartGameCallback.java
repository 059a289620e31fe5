package app.playstation.delegate;

import app.sogame.download2.SoGameManager;
import app.sogame.download2.model.GameInfo;

/**
 * Every game start asks for the quit notice of the place the game is started from.
 */
public class StartGameCallback implements Runnable {
    public final GameInfo info;

    public StartGameCallback(GameInfo info) {
        this.info = info;
    }

    @Override
    public void run() {
        SoGameManager manager = SoGameManager.getInstance();
        manager.requestQuitNotice(manager.fromTab);
    }
}
