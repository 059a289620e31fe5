package app.playstation.delegate;

import app.tellefen.download2.TelleFenManager;
import app.tellefen.download2.model.GameInfo;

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
        TelleFenManager manager = TelleFenManager.getInstance();
        manager.requestQuitNotice(manager.fromTab);
    }
}
