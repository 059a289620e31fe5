package app.kit.media.player;

import org.greenrobot.eventbus.EventBus;

/**
 * The bus the players' own events go over, apart from the app's main bus.
 */
public class PlayerEventBus extends EventBus {
}
