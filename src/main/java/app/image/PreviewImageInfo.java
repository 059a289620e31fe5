package app.image;

import android.graphics.Rect;

import androidx.annotation.Nullable;

/**
 * A picture to preview full screen: its address, a smaller one shown while it loads, and the
 * rectangle on the screen it grows from.
 */
public class PreviewImageInfo {
    @Nullable
    public String thumbnailUrl;
    public String url;
    @Nullable
    public String originalUrl;
    public Rect startRect;
    public boolean roundCorner;

    public static PreviewImageInfo create(@Nullable String thumbnailUrl, String url, @Nullable String originalUrl, Rect startRect) {
        PreviewImageInfo info = new PreviewImageInfo();
        info.thumbnailUrl = thumbnailUrl;
        info.url = url;
        info.originalUrl = originalUrl;
        info.startRect = startRect;
        return info;
    }
}
