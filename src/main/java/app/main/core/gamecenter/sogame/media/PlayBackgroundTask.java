package app.main.core.gamecenter.sogame.media;

/**
 * Makes a game's sound the recording's background sound (looping or once).
 */
public class PlayBackgroundTask implements Runnable {
    public final RecorderTaskHost host;
    public final String path;
    public final boolean loop;

    public PlayBackgroundTask(RecorderTaskHost host, String path, boolean loop) {
        this.host = host;
        this.path = path;
        this.loop = loop;
    }

    @Override
    public void run() {
        host.backgroundSound = path;
        host.mixedSounds.add(path);
    }
}
