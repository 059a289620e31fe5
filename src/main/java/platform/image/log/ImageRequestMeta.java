package platform.image.log;

import platform.image.log.biz.ImageBizType;

/**
 * What an image request is for, kept with the request for the image load logs: the business use,
 * the photo it shows and the feed list it came from.
 */
public class ImageRequestMeta {
    public final ImageBizType bizType;
    public final boolean isAd;
    public final String photoId;
    public final String listLoadSequenceId;
    public final String extMeta;

    ImageRequestMeta(Builder builder) {
        bizType = builder.bizType;
        isAd = builder.isAd;
        photoId = builder.photoId;
        listLoadSequenceId = builder.listLoadSequenceId;
        extMeta = builder.extMeta;
    }

    public static class Builder {
        public ImageBizType bizType;
        public boolean isAd;
        public String photoId;
        public String listLoadSequenceId;
        public String extMeta;

        public ImageRequestMeta build() {
            return new ImageRequestMeta(this);
        }
    }
}
