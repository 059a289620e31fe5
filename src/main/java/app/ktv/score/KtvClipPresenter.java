package app.ktv.score;

/**
 * The KTV page's clip of the song.
 */
public final class KtvClipPresenter {

    /** Posted when the sung part of the song changes. */
    public static class ClipRange {
    }
}
