package app.share.platform;

import com.yxcorp.gifshow.entity.QPhoto;

import app.share.forward.WechatForward;

/** WechatForward under the name the topic cards' share gives it. */
public class WechatShareStrategy extends WechatForward {
    public WechatShareStrategy(QPhoto photo, boolean friend, Object platform) {
        super(photo, friend, platform);
    }
}
