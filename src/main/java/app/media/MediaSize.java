package app.media;

import java.io.Serializable;

/**
 * A width and a height in pixels.
 */
public class MediaSize implements Serializable {
    public int width;
    public int height;

    public MediaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
