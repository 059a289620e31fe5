package app.share.dispatch;

import com.yxcorp.gifshow.entity.QPhoto;

import app.share.builder.ShareRequest;
import app.share.config.SharePhotoConfig;

/** SharePhotoConfig under the name the topic cards' share gives it: the photo's share as dispatched. */
public class DefaultShareStrategy extends SharePhotoConfig {
    public DefaultShareStrategy(QPhoto photo, boolean story, ShareRequest request) {
        super(photo, story, request);
    }
}
