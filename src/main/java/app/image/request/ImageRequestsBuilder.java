package app.image.request;

import com.yxcorp.gifshow.model.CDNUrl;

/**
 * The requests of an image from all its addresses, under the name some callers build them by.
 */
public class ImageRequestsBuilder extends ImageRequestBuilder {
    public ImageRequestsBuilder setUrls(CDNUrl[] urls) {
        addThumbnailUrls(urls);
        return this;
    }
}
