package com.video.app.share.channel;

import com.video.app.share.PlatformShareOperation;
import com.yxcorp.gifshow.entity.QPhoto;

import sdk.share.platform.SharePlatform;
import sdk.share.platform.qq.QzonePlatform;

/** Shares a photo to QQ: to a chat, or to the Qzone. */
public class QqShareOperation extends PlatformShareOperation {
    public QqShareOperation(QPhoto photo, boolean miniProgram, SharePlatform platform) {
        super(platform instanceof QzonePlatform ? "qzone" : "qq", photo, miniProgram, platform);
    }
}
