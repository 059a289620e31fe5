/*
 * Fetches a picture from an address and decodes it on the calling thread, then reports a bitmap or
 * an error through the callback.
 */
package app.base.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

/** Loads a picture's bitmap from its address, telling the callback (on the caller's thread). */
public final class ImageLoader {
    private ImageLoader() {
    }

    public interface Callback {
        void onLoaded(Bitmap bitmap);

        void onFailed(Throwable error);
    }

    public static void loadBitmap(String url, Callback callback) {
        // The stream is opened and read synchronously, so the call blocks until the download ends
        // or fails.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // decodeStream returns null when the bytes are not a picture it can decode.
            if (bitmap == null) {
                callback.onFailed(new IllegalStateException("not a picture: " + url));
            } else {
                callback.onLoaded(bitmap);
            }
        } catch (Exception e) {
            callback.onFailed(e);
        }
    }
}
