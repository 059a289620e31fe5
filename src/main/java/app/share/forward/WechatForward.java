package app.share.forward;

import com.yxcorp.gifshow.entity.QPhoto;

/** Shares a photo to WeChat through its platform: to a chat (friend) or to the moments. */
public class WechatForward {
    public final QPhoto photo;
    public final boolean friend;
    public final Object platform;

    public WechatForward(QPhoto photo, boolean friend, Object platform) {
        this.photo = photo;
        this.friend = friend;
        this.platform = platform;
    }
}
