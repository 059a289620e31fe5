package app.core.main.share.handler;

import com.video.app.share.channel.WechatShareOperation;
import com.yxcorp.gifshow.entity.QPhoto;

import sdk.share.platform.SharePlatform;

/** The Wechat share operation under the share guide's name. */
public class WechatHandler extends WechatShareOperation {
    public WechatHandler(QPhoto photo, boolean friend, SharePlatform platform) {
        super(photo, friend, platform);
    }
}
