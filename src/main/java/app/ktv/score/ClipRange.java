package app.ktv.score;

/**
 * A part of a song that the KTV mode choices keep: where it starts and how long it lasts (ms).
 */
public class ClipRange extends KtvClipPresenter.ClipRange {
    public ClipRange(int start, int duration) {
        super(start, duration);
    }
}
