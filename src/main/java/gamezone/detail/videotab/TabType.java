package gamezone.detail.videotab;

/**
 * The tabs of a game's page, with the ids their tabs and links use.
 */
public enum TabType {
    LIVE("live", 0),
    VIDEO("video", 1),
    COMPETITION("competition", 2),
    ANCHOR_RANK("anchor_rank", 3);

    public final String mTabId;
    public final int mStableIndex;

    TabType(String tabId, int stableIndex) {
        mTabId = tabId;
        mStableIndex = stableIndex;
    }

    public String getTabId() {
        return mTabId;
    }

    public int getStableIndex() {
        return mStableIndex;
    }

    /** The tab a link's sub type names, else the given one. */
    public static TabType fromSubType(String subType, TabType defaultType) {
        for (TabType type : values()) {
            if (type.mTabId.equals(subType)) {
                return type;
            }
        }
        return defaultType;
    }
}
