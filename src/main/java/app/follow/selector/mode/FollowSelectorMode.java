package app.follow.selector.mode;

/**
 * The follow page's rank modes, in the order of the selector's tabs: recommended first, latest
 * first, only friends' works, works of the user's city.
 */
public enum FollowSelectorMode {
    DEFAULT_RANK("default"),
    TIMELINE_RANK("latest"),
    ONLY_SHOW_FRIENDS("friends"),
    SAME_CITY("sameCity");

    private final String selectorTabId;

    FollowSelectorMode(String selectorTabId) {
        this.selectorTabId = selectorTabId;
    }

    /** The mode's id, as the follow feed request and the preferences name it. */
    public String getSelectorTabId() {
        return selectorTabId;
    }

    /** The mode's tab among the selector's tabs. */
    public int getSelectorTabIndex() {
        return ordinal();
    }

    public static FollowSelectorMode fromTabId(String tabId) {
        for (FollowSelectorMode mode : values()) {
            if (mode.selectorTabId.equals(tabId)) {
                return mode;
            }
        }
        return DEFAULT_RANK;
    }
}
