package app.sogame.download2;

import app.core.main.game.sogame.SoGameLinkClient;
import app.game.subpackage.download.ZtPlayStationManager;
import app.playstation.delegate.PlayStationManager;
import app.post.EventBusHelper;
import app.sogame.event.binder.SoGameEventBinder;
import game.sogame.task.TaskStackManager;

/**
 * Starts the mini games' services once: the launch manager, the event binder, the link client,
 * the message plugin, the engine games' manager and the task stack listen for their events.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
        EventBusHelper.register(PlayStationManager.instance);
        EventBusHelper.register(SoGameEventBinder.getInstance());
        EventBusHelper.register(SoGameLinkClient.getInstance());
        SoGameMessagePlugin.getInstance();
        ZtPlayStationManager.getInstance();
        TaskStackManager.getInstance();
    }
}
