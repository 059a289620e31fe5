package app.media;

/** A photo or video of the device's album: its file. */
public class MediaItem {
    public final String path;

    public MediaItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
