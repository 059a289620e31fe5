package app.detail.media;

/** A detail page's player, as the music station's helper holds it. */
public interface DetailPlayer {
}
