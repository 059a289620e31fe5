package app.core.main.share.handler;

import com.video.app.share.channel.QqShareOperation;
import com.yxcorp.gifshow.entity.QPhoto;

import sdk.share.platform.SharePlatform;

/** The Qq share operation under the share guide's name. */
public class QqHandler extends QqShareOperation {
    public QqHandler(QPhoto photo, boolean miniProgram, SharePlatform platform) {
        super(photo, miniProgram, platform);
    }
}
