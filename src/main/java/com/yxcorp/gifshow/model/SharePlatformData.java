package com.yxcorp.gifshow.model;

import java.io.Serializable;

/** What a share sends to a platform: the shared item's type and id, and the platform's limits. */
public class SharePlatformData implements Serializable {
    public static final int DEFAULT_H5_MAX_TITLE_LENGTH = 30;

    public int type;
    public long id;
    public ShareConfig mShareConfig;
    /** The link shared to the platform and the parameters its report carries. */
    public String mShareUrl;
    public String mShareReportUrlParams;

    public static class ShareConfig implements Serializable {
        public String mTitle;
        public String mSubTitle;
        public String mShareUrl;
        public String mCoverUrl;
        public int mH5MaxTitleLength = DEFAULT_H5_MAX_TITLE_LENGTH;
    }

    public static class Options implements Serializable {
        public int mH5MaxTitleLength = DEFAULT_H5_MAX_TITLE_LENGTH;
    }

    /** How long a web share's title may be on the platform. */
    public static int getH5MaxTitleLength(String platform) {
        return "weibo".equals(platform) ? 20 : DEFAULT_H5_MAX_TITLE_LENGTH;
    }
}
