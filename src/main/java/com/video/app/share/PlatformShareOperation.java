package com.video.app.share;

import com.kit.sharing.ShareOperation;
import com.yxcorp.gifshow.entity.QPhoto;

import app.share.builder.ShareRequest;
import app.share.channel.ShareChannel;
import sdk.share.platform.SharePlatform;

/**
 * Shares a photo to one platform: what the share's builder registered for the platform and kind
 * (a card, else a mini program) goes to the platform's app.
 */
public class PlatformShareOperation extends ShareChannel<ShareRequest> implements ShareOperation {
    public final String platformId;
    public final QPhoto photo;
    public final boolean miniProgram;
    public final SharePlatform platform;

    public PlatformShareOperation(String platformId, QPhoto photo, boolean miniProgram, SharePlatform platform) {
        super(platformId);
        this.platformId = platformId;
        this.photo = photo;
        this.miniProgram = miniProgram;
        this.platform = platform;
    }

    @Override
    public void share(ShareRequest request) {
        Object shareObject = request.createShareObject(platformId, miniProgram ? "MINI_PROGRAM" : "CARD");
        platform.share(shareObject != null ? shareObject : request);
    }
}
