package app.base.main.edit.draft.music.access;

/**
 * A draft whose music can be read.
 */
public interface MusicAccessor {
}
