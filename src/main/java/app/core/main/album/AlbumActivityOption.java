package app.core.main.album;

/** Whether the album opens as its own page. */
public class AlbumActivityOption {
    public final boolean enabled;

    AlbumActivityOption(boolean enabled) {
        this.enabled = enabled;
    }

    public static class Builder {
        public boolean enabled;

        public AlbumActivityOption build() {
            return new AlbumActivityOption(enabled);
        }
    }
}
