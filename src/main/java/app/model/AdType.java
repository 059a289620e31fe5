package app.model;

/**
 * Where ads are placed: a banner over one home feed (its tab's reco id).
 */
public class AdType {
    public final int tabId;

    public AdType(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AdType && ((AdType) other).tabId == tabId;
    }

    @Override
    public int hashCode() {
        return tabId;
    }
}
