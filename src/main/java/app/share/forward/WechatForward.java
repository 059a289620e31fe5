package app.share.forward;

import com.yxcorp.gifshow.entity.QPhoto;

import app.platform.share.SharePlatformHandler;
import app.share.builder.ShareRequest;
import sdk.share.platform.SharePlatform;

/** Shares a photo to WeChat through its platform: to a chat (friend) or to the moments. */
public class WechatForward implements SharePlatformHandler {
    public final QPhoto photo;
    public final boolean friend;
    public final Object platform;

    public WechatForward(QPhoto photo, boolean friend, Object platform) {
        this.photo = photo;
        this.friend = friend;
        this.platform = platform;
    }

    /** The platform gets the card registered for WeChat (else for any platform), else the request. */
    @Override
    public void share(ShareRequest request) {
        Object card = request.createShareObject("wechat", "CARD");
        ((SharePlatform) platform).share(card != null ? card : request);
    }
}
