package app.tellefen.download2;

import app.core.main.game.sogame.TelleFenLinkClient;
import app.game.subpackage.download.ZtPlayStationManager;
import app.playstation.delegate.PlayStationManager;
import app.post.EventBusHelper;
import app.tellefen.event.binder.TelleFenEventBinder;
import game.tellefen.task.TaskStackManager;

/**
 * Starts the mini games' services once: the launch manager, the event binder, the link client,
 * the message plugin, the engine games' manager and the task stack listen for their events.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
        EventBusHelper.register(PlayStationManager.instance);
        EventBusHelper.register(TelleFenEventBinder.getInstance());
        EventBusHelper.register(TelleFenLinkClient.getInstance());
        TelleFenMessagePlugin.getInstance();
        ZtPlayStationManager.getInstance();
        TaskStackManager.getInstance();
    }
}
