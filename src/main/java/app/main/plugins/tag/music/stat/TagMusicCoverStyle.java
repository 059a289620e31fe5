package app.main.plugins.tag.music.stat;

/** A tag page that shows its music as a large cover (its play icon sits further in). */
public interface TagMusicCoverStyle {
}
