package app.main.core.music.widget;

/** How a music's picture is shown: as its cover (the music's cover picture). */
public enum ImageDisplayOptions {
    COVER,
    DEFAULT
}
