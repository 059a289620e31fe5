package app.ktv.score;

/**
 * The KTV page's clip of the song.
 */
public final class KtvClipPresenter {

    /** Posted when the sung part of the song changes: where it starts and how long it lasts (ms). */
    public static class ClipRange {
        public final int start;
        public final int duration;

        public ClipRange(int start, int duration) {
            this.start = start;
            this.duration = duration;
        }
    }
}
