package app.image;

import android.graphics.BitmapFactory;

import app.util.Dimension;

public final class ImageUtils {
    private ImageUtils() {
    }

    /**
     * The size of an image file, read from its header; 0 x 0 when it can't be read.
     */
    public static Dimension getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Dimension(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}
