package app.game.appoint;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;

/**
 * A failed check of the appointed games ends the check, so a later one can run.
 */
public class AutoDownloadErrorConsumer implements Consumer<Throwable> {
    public final GameAppointManager manager;

    public AutoDownloadErrorConsumer(GameAppointManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("GameCenterAppointM", error);
        manager.checkingAutoDownload = false;
    }
}
