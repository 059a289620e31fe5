/*
 * Wraps an address string and turns it into a Fresco ImageRequest on demand.
 */
package j.base.app.imageloader.builder;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** An image request of an address. */
public final class ImageRequestBuilder2 {
    public final String url;

    private ImageRequestBuilder2(String url) {
        this.url = url;
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static ImageRequestBuilder2 fromUrl(String url) {
        return new ImageRequestBuilder2(url);
    }

    public ImageRequest buildRequest() {
        // Parses the address into a Uri and builds a new request on each call.
        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
    }
}
