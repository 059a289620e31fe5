/*
 * Turns an image's addresses into Fresco requests, one per address, each built from the address's
 * URL string with default settings.
 */
package app.framework.image.request.util;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.yxcorp.gifshow.model.CDNUrl;

import android.net.Uri;

/**
 * Image requests for the addresses of an image, in their order.
 */
public final class ImageRequestUtils {
    private ImageRequestUtils() {
    }

    public static ImageRequest[] buildImageRequests(CDNUrl[] urls) {
        ImageRequest[] requests = new ImageRequest[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // Index i of the result matches urls[i]; a null array or entry throws before any
            // request is built.
            requests[i] = ImageRequestBuilder.newBuilderWithSource(Uri.parse(urls[i].mUrl)).build();
        }
        return requests;
    }
}
