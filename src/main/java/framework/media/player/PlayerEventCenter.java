package framework.media.player;

import org.greenrobot.eventbus.EventBus;

import framework.media.player.event.PlayerEvent;

/** Hands the players' events to the app's bus (one app-wide center, from SingletonRegistry). */
public class PlayerEventCenter {
    public void dispatch(PlayerEvent event) {
        EventBus.getDefault().post(event);
    }
}
