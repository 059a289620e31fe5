package com.video.app.share.channel;

import com.video.app.share.PlatformShareOperation;
import com.yxcorp.gifshow.entity.QPhoto;

import sdk.share.platform.SharePlatform;

/** Shares a photo to WeChat: to a chat (friend) or to the moments. */
public class WechatShareOperation extends PlatformShareOperation {
    public WechatShareOperation(QPhoto photo, boolean friend, SharePlatform platform) {
        super(friend ? "wechat" : "wechatMoments", photo, false, platform);
    }
}
