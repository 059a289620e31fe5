package app.media;

/** A video of the device's album, with its duration in milliseconds once known (0 before). */
public class VideoMediaItem extends MediaItem {
    public long duration;

    public VideoMediaItem(String path) {
        super(path);
    }
}
