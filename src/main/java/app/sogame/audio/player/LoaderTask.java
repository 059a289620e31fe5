package app.sogame.audio.player;

import app.infra.foundation.concurrent.handler.base.HandlerWorker;

/**
 * The sound player's own thread, on which sounds are loaded and changed.
 */
public class LoaderTask extends HandlerWorker {
    public final SoundEffectPlayer player;

    public LoaderTask(SoundEffectPlayer player, String name) {
        super(name);
        this.player = player;
    }
}
