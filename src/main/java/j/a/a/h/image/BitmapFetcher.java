package j.a.a.h.image;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fetches a request's picture, waiting up to the time given (0: no limit) and trying again as
 * often as asked. The image pipeline here fetches nothing (see stubs/com/facebook), so there is
 * never a picture.
 */
public final class BitmapFetcher {
    private BitmapFetcher() {
    }

    public static Bitmap fetch(ImageRequest request, long timeoutMs, int retries) {
        return null;
    }
}
