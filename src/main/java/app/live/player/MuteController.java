/*
 * Forwards mute and unmute actions from bus events to the held player; null events, a null player
 * and any other action are ignored, and the muted flag set at construction is left untouched here.
 */
package app.live.player;

import app.detail.touch.MuteEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MuteController {
    public boolean muted;
    public LivePlayer player;

    public MuteController(LivePlayer player, boolean mute) {
        this.player = player;
        this.muted = mute;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MuteEvent muteEvent) {
        if (muteEvent == null || player == null)
            return;

        if (muteEvent.action == MuteEvent.MuteAction.MUTE) {
            player.mute();
        } else if (muteEvent.action == MuteEvent.MuteAction.UN_MUTE) {
            player.unmute();
        }
    }
}
