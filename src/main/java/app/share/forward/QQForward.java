package app.share.forward;

import com.yxcorp.gifshow.entity.QPhoto;

import app.platform.share.SharePlatformHandler;
import app.share.builder.ShareRequest;
import sdk.share.platform.SharePlatform;

/** Shares a photo to QQ through its platform (a chat, or the Qzone). */
public class QQForward implements SharePlatformHandler {
    public final QPhoto photo;
    public final boolean miniProgram;
    public final Object platform;

    public QQForward(QPhoto photo, boolean miniProgram, Object platform) {
        this.photo = photo;
        this.miniProgram = miniProgram;
        this.platform = platform;
    }

    /** The platform gets what was registered for QQ of the kind (else for any platform), else the request. */
    @Override
    public void share(ShareRequest request) {
        Object shareObject = request.createShareObject("qq", miniProgram ? "MINI_PROGRAM" : "CARD");
        ((SharePlatform) platform).share(shareObject != null ? shareObject : request);
    }
}
