package kwai.imagelog;

import platform.image.log.biz.ImageBizType;

/**
 * What the image log records of a picture a page shows: its kind, and the photo it belongs to.
 */
public class ImageLogInfo {
    public final ImageBizType bizType;
    public final boolean isAd;
    public final String photoId;
    public final String listLoadSequenceId;
    public final String extMeta;

    ImageLogInfo(Builder builder) {
        this.bizType = builder.bizType;
        this.isAd = builder.isAd;
        this.photoId = builder.photoId;
        this.listLoadSequenceId = builder.listLoadSequenceId;
        this.extMeta = builder.extMeta;
    }

    public static class Builder {
        public ImageBizType bizType;
        public boolean isAd;
        public String photoId;
        public String listLoadSequenceId;
        public String extMeta;

        public ImageLogInfo build() {
            return new ImageLogInfo(this);
        }
    }
}
