package app.sogame.download2;

import app.core.utility.Logger;
import app.main.core.postwork.WebTask;

/**
 * Follows the post works (a game's published video among them).
 */
public class SoGamePostWorkListener implements WebTask {
    public final SoGameManager manager;

    public SoGamePostWorkListener(SoGameManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStatusChanged(String workId, int status) {
        Logger.debug("TelleFenManager", "post work " + workId + " status " + status);
    }
}
