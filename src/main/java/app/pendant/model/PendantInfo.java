package app.pendant.model;

/**
 * An activity pendant: the icon it shows, the link it opens and whether it goes away once the
 * user scrolls to the next item.
 */
public class PendantInfo {
    public String mIconUrl;
    public String mLinkUrl;
    public boolean mDisappearScrollNext;
    /** The mission the pendant tracks, when it is a mission's: a tap opens the mission's page. */
    public app.mission.model.MissionInfo mMissionInfo;
}
