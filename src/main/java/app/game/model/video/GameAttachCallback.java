package app.game.model.video;

/**
 * The sound state of a game video: muted until the user asks for sound, which cancels the mute.
 */
public class GameAttachCallback {
    public boolean muted;
    public boolean muteCancelled;

    public boolean isMuted() {
        return muted && !muteCancelled;
    }
}
