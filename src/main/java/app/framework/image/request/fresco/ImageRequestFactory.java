package app.framework.image.request.fresco;

import com.facebook.imagepipeline.request.ImageRequest;
import com.yxcorp.gifshow.model.CDNUrl;

import app.image.request.ImageRequestBuilder;

/** The requests of an image from its addresses, one a non-empty address, in their order. */
public final class ImageRequestFactory {
    private ImageRequestFactory() {
    }

    public static ImageRequest[] create(CDNUrl[] urls) {
        return new ImageRequestBuilder().addThumbnailUrls(urls).build();
    }
}
