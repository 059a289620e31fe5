package app.pendant.model;

/**
 * An activity pendant: the icon it shows, the link it opens and whether it goes away once the
 * user scrolls to the next item.
 */
public class PendantInfo {
    public String mIconUrl;
    public String mLinkUrl;
    public boolean mDisappearScrollNext;
}
