package app.share.config;

import com.yxcorp.gifshow.entity.QPhoto;

import app.share.builder.ShareRequest;

/** A photo's share as its dispatcher sends it: the photo, whether it is shared as a story, and the share's request. */
public class SharePhotoConfig {
    public final QPhoto photo;
    public final boolean story;
    public final ShareRequest request;

    public SharePhotoConfig(QPhoto photo, boolean story, ShareRequest request) {
        this.photo = photo;
        this.story = story;
        this.request = request;
    }
}
