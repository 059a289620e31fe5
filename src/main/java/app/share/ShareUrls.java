package app.share;

import com.yxcorp.gifshow.entity.QPhoto;

/** The links shares carry. */
public final class ShareUrls {
    public static final String BASE_URL = "https://share.video.example/";

    private ShareUrls() {
    }

    /** Makes a photo's share link for a channel. */
    public static class PhotoUrlFactory {
        public final QPhoto photo;

        public PhotoUrlFactory(QPhoto photo) {
            this.photo = photo;
        }

        public String create(String channelCode) {
            return BASE_URL + "photo/" + photo.getPhotoId() + "?cc=" + channelCode;
        }
    }
}
