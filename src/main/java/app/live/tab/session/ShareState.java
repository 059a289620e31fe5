package app.live.tab.session;

import com.kwai.framework.model.feed.BaseFeed;
import com.yxcorp.gifshow.model.SharePlatformData;

import app.share.ShareOption;
import app.share.ShareTarget;
import app.share.builder.ShareBuilder;

/**
 * A share session's state as its requesters are told of it: the target picked, what is shared
 * (its photo, its platform data), the links and sources its logs carry.
 */
public class ShareState {
    public ShareTarget target;
    public Subject builder;
    public Params params;
    public String shareId;
    /** 1 a share through another app's SDK, 2 a share the app makes itself. */
    public int platformType;
    /** Whether the share's subject may be shared (a photo: its share is enabled). */
    public boolean isValid;

    /** What a share is about: the photo, if any, and its platform data for a channel. */
    public static class Subject {
        public BaseFeed feed;
        public ShareBuilder.ShareParams shareParams;

        public SharePlatformData getSharePlatformData(ShareOption option) {
            SharePlatformData data = shareParams != null && shareParams.platformDataFactory != null
                    ? shareParams.platformDataFactory.invoke(option) : new SharePlatformData();
            if (data.mShareConfig != null) {
                data.mShareUrl = data.mShareConfig.mShareUrl;
            }
            return data;
        }
    }

    /** The share's link, its report parameters, its source and mode, and the channel's option. */
    public static class Params {
        public String shareUrl;
        public String reportUrlParams;
        public String source;
        public String mode;
        public ShareOption option;
    }
}
