package com.kuaishou.live.player;

import java.io.Serializable;

/**
 * A picture quality the live stream can be watched in: its type ("standard", "high", ...), its
 * names and its level (higher is better).
 */
public class LiveAudienceQualityItemModel implements Serializable {
    public static final String TYPE_STANDARD = "standard";
    public static final String TYPE_AUTO = "auto";

    public String mQualityType;
    public String mName;
    public String mShortName;
    public int mLevel;
    public boolean mIsDefault;

    public LiveAudienceQualityItemModel(String qualityType, String name, String shortName, int level, boolean isDefault) {
        mQualityType = qualityType;
        mName = name;
        mShortName = shortName;
        mLevel = level;
        mIsDefault = isDefault;
    }

    public static LiveAudienceQualityItemModel StandardQuality() {
        return new LiveAudienceQualityItemModel(TYPE_STANDARD, "Standard", "SD", 0, false);
    }

    public static LiveAudienceQualityItemModel AutoQuality() {
        return new LiveAudienceQualityItemModel(TYPE_AUTO, "Auto", "Auto", -1, false);
    }

    /** Fills the names a server item left empty from the standard item of the same type. */
    public static void fixQualityItemModelByDefaultIfNeeded(LiveAudienceQualityItemModel item) {
        if (item.mName == null || item.mName.isEmpty()) {
            item.mName = item.mQualityType;
        }
        if (item.mShortName == null || item.mShortName.isEmpty()) {
            item.mShortName = item.mName;
        }
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return mQualityType;
    }
}
