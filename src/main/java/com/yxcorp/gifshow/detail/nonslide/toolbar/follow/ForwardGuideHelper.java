package com.yxcorp.gifshow.detail.nonslide.toolbar.follow;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import model.meta.ShareGuideConfig;
import model.meta.ShareGuideItem;

/**
 * The share (forward) button's guides: which guide a photo's config gives for what starts it, and
 * the platform its icon names.
 */
public final class ForwardGuideHelper {
    public static final String DEFAULT_PLATFORM = "wechat";

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({ShareGuideType.PLAY, ShareGuideType.LIKE})
    public @interface ShareGuideType {
        String PLAY = "PLAY";
        String LIKE = "LIKE";
    }

    private ForwardGuideHelper() {
    }

    /** The config's guide for the type, else its first guide, else a guide of the default platform. */
    public static ShareGuideItem getShareGuideItem(ShareGuideConfig config, @ShareGuideType String type) {
        if (config != null && config.mItems != null && !config.mItems.isEmpty()) {
            for (ShareGuideItem item : config.mItems) {
                if (type.equals(item.mType)) {
                    return item;
                }
            }
            return config.mItems.get(0);
        }
        ShareGuideItem item = new ShareGuideItem();
        item.mType = type;
        item.mIconType = DEFAULT_PLATFORM;
        return item;
    }

    /** The platform an icon type names: the type itself in lower case, or "" for none. */
    public static String toPlatform(String iconType) {
        return iconType == null ? "" : iconType.trim().toLowerCase(java.util.Locale.US);
    }

    public static String toIconStyle(String iconType) {
        String platform = toPlatform(iconType);
        return platform.isEmpty() ? DEFAULT_PLATFORM : platform;
    }

    public static String convertIconType(String iconType) {
        return toIconStyle(iconType);
    }
}
