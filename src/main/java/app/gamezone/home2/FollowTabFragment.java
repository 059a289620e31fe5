package app.gamezone.home2;

/**
 * The game zone home's follow tab: the followed anchors' feed.
 */
public class FollowTabFragment extends GameZoneFollowFeedFragment {
}
