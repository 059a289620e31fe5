/*
 * Adds one sound path to the host's mix when run, and leaves its background sound as it was.
 */
package app.main.core.gamecenter.sogame.media;

/**
 * Mixes a game's sound into the recording.
 */
public class PlaySoundTask implements Runnable {
    public final RecorderTaskHost host;
    public final String path;

    public PlaySoundTask(RecorderTaskHost host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    public void run() {
        // The mix is a list, so a path played twice is listed twice.
        host.mixedSounds.add(path);
    }
}
