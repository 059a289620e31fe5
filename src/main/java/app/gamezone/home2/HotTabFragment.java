package app.gamezone.home2;

/**
 * The game zone home's hot tab: the hot feed of live streams and videos.
 */
public class HotTabFragment extends GameZoneHomeFeedFragment {
}
