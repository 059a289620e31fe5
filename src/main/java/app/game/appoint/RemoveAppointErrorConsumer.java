package app.game.appoint;

import io.reactivex.functions.Consumer;

import app.core.utility.Logger;

/**
 * A failed appointment request is logged; the appointments kept on the device stay.
 */
public class RemoveAppointErrorConsumer implements Consumer<Throwable> {
    public final GameAppointManager manager;

    public RemoveAppointErrorConsumer(GameAppointManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Throwable error) {
        Logger.error("GameCenterAppointM", error);
    }
}
