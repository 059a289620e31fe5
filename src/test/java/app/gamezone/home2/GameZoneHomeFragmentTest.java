/*
 * Robolectric tests of the game-zone home and game detail screens, all driven by the small JSON
 * data set in DATA or a variant of it. Before any activity is built, open() writes that JSON to a
 * temp file and points the start.data system property at it. Most tests then open a
 * GzoneSingleFragmentActivity that hosts a home fragment, wait for its views to fill, and then tap
 * or click and check the views, the started Intent or the toasts. Detail tests reach
 * GzoneGameDetailActivity through openWordBridge, which builds that activity from the Intent a
 * click on a game started. tearDown clears the property and resets DataStore so each test starts
 * from its own data.
 */
package app.gamezone.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;
import com.kuaishou.gamezone.gamedetail.GzoneGameDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import gamezone.detail.videotab.GameZoneGameFragment;
import start.Finger;
import start.Wait;

/**
 * Runs under Robolectric, so activities are built and laid out on the JVM, and a test must advance
 * the main looper with ShadowLooper itself wherever it needs posted work to have run.
 */
@RunWith(RobolectricTestRunner.class)
public class GameZoneHomeFragmentTest {
    /**
     * One video of game g1, with tag Tips and photo id 51. The hot-feed tap test expects 51 at the
     * end of the started Intent's data, and the tag test copies this string with the tag and id
     * swapped to get a second video.
     */
    private static final String VIDEO = "{\"gameId\": \"g1\", \"gameTag\": \"Tips\", \"common\": {\"caption\": \"Tile tips\"},"
            + " \"ext\": {\"type\": 1}, \"user\": {\"user_id\": \"7\", \"user_name\": \"Ana\"}, \"photo\": {\"photo_id\": \"51\"},"
            + " \"video\": {\"duration\": 1000}, \"cover\": {\"width\": 720}}";
    /**
     * Holds two games and one anchor, user 8, whose popularity 5000 and fan count 6200 appear as
     * "5000 popularity" and "6200 fans" on the ranked row. The live stream belongs to g2 and user
     * 8. Tests build variants with String.replace, so the replaced fragments must stay exactly as
     * written: "\"ext\": {\"type\": 3}" occurs only in the live stream, and "\"user_id\": \"8\","
     * with its comma occurs only in the users list.
     */
    private static final String DATA = "{\"users\": [{\"user_id\": \"8\", \"owner_count\": {\"fan\": 6200}}],"
            + " \"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"interest\": true,"
            + " \"followCount\": 12}, {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\", \"anchors\": [{\"anchorId\": \"8\","
            + " \"anchorName\": \"Juno\", \"popularity\": 5000}]}], \"photos\": [" + VIDEO + "], \"liveStreams\": [{\"gameId\":"
            + " \"g2\", \"ext\": {\"type\": 3}, \"user\": {\"user_id\": \"8\"}, \"live\": {\"liveStreamId\": \"9\"}}]}";

    /**
     * Opens the fragment whose class name is given, against the default DATA.
     */
    private GzoneSingleFragmentActivity open(String fragment) throws Exception {
        return open(fragment, DATA);
    }

    private GzoneSingleFragmentActivity open(String fragment, String data) throws Exception {
        // The temp file is deleted only when the JVM exits, so every open() in a run leaves its
        // own file until then.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // The property is set before DataStore.reset() and before the activity is built, so
        // whatever those read at start-up comes from this file.
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // The fragment is chosen by its class name, passed through the KEY_FRAGMENT extra.
        Intent intent = new Intent().putExtra(GzoneSingleFragmentActivity.KEY_FRAGMENT, fragment);
        GzoneSingleFragmentActivity activity =
                Robolectric.buildActivity(GzoneSingleFragmentActivity.class, intent).setup().get();
        // setup() drives the activity through create, start and resume, and this wait also covers
        // a hosted fragment whose view is not there yet when setup() returns.
        Wait.until(() -> activity.fragment != null && activity.fragment.getView() != null);
        return activity;
    }

    @After
    public void tearDown() {
        // Clears what open() set, so a later test that doesn't call open() can't read this test's
        // data.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theHomeHasTheFixedTabsAndTheInterestGamesTabWhoseGamePageShowsTheGame() throws Exception {
        GzoneSingleFragmentActivity activity = open(GameZoneHomeFragment.class.getName());
        GameZoneHomeFragment home = (GameZoneHomeFragment) activity.fragment;
        // Waits for the three tabs and for at least one laid-out card, because the assertions
        // below read the card's child views.
        Wait.until(() -> home.tabs.size() == 3 && home.getCurrentFragment() instanceof GameZoneHomeFeedFragment
                && ((GameZoneHomeFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildCount() > 0);
        assertEquals(3, home.tabs.size());
        assertEquals("g1", home.tabs.get(2).getTab().id);
        // the hot tab opens first and shows the game's video
        GameZoneHomeFeedFragment hot = (GameZoneHomeFeedFragment) home.getCurrentFragment();
        // A single item, since DATA holds only one photo.
        assertEquals(1, hot.homeFeedPageList.getItems().size());
        View card = hot.getRecyclerView().getChildAt(0);
        // The like count must end within the card's height, that is, lie inside the card.
        assertTrue(card.findViewById(com.smile.gifmaker.R.id.item_home_cover_like_num).getBottom() <= card.getHeight());
        // Index 2 is the tab whose id is g1, so the wait below expects that game's name, "Tile
        // Garden", in the page header.
        home.switchToTab(2, null);
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneGameFragment && home.getCurrentFragment().getView() != null
                && "Tile Garden".contentEquals(((TextView) home.getCurrentFragment().getView().findViewById(com.smile.gifmaker.R.id.game_header_name)).getText()));
        GameZoneGameFragment game = (GameZoneGameFragment) home.getCurrentFragment();
        assertEquals("Tile Garden", ((TextView) game.getView().findViewById(com.smile.gifmaker.R.id.game_header_name)).getText());
        // "all games" gives every game a tab
        activity.findViewById(com.smile.gifmaker.R.id.gamezone_all_games).performClick();
        // Four tabs: the two before g1, plus one for each of the two games in DATA.
        Wait.until(() -> home.tabs.size() == 4);
        assertEquals(4, home.tabs.size());
    }

    @Test
    public void theHotFeedStartsRightUnderTheActionBarWhoseTabsAFingerTaps() throws Exception {
        GzoneSingleFragmentActivity activity = open(GameZoneHomeFragment.class.getName());
        GameZoneHomeFragment home = (GameZoneHomeFragment) activity.fragment;
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneHomeFeedFragment
                && ((GameZoneHomeFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildCount() > 0);
        // Runs the layout work still queued on the main looper, so the window positions read below
        // are final.
        ShadowLooper.idleMainLooper();
        View bar = activity.findViewById(com.smile.gifmaker.R.id.gamezone_action_bar);
        int[] barAt = new int[2];
        int[] cardAt = new int[2];
        bar.getLocationInWindow(barAt);
        ((GameZoneHomeFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildAt(0).getLocationInWindow(cardAt);
        // the feed's top padding counts the status bar and the action bar over it, then its own 8dp
        assertEquals(barAt[1] + bar.getHeight() + activity.getResources().getDimensionPixelSize(com.smile.gifmaker.R.dimen.arg_res_0x7f070354), cardAt[1]);
        // Tab 0 of the strip is the one whose page is the follow feed.
        start.Finger.tap(home.tabStrip.getTabsContainer().getChildAt(0));
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneFollowFeedFragment);
    }

    @Test
    public void theFollowFeedOfNoFollowedAuthorTitlesItsRecommendations() throws Exception {
        GzoneSingleFragmentActivity activity = open(GameZoneHomeFragment.class.getName());
        GameZoneHomeFragment home = (GameZoneHomeFragment) activity.fragment;
        // Waits only for the strip to have tabs, since tab 0 is tapped before any feed is loaded.
        Wait.until(() -> home.tabStrip.getTabsContainer().getChildCount() > 0);
        start.Finger.tap(home.tabStrip.getTabsContainer().getChildAt(0));
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneFollowFeedFragment
                && ((GameZoneFollowFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildCount() > 0);
        // DATA gives no user a follow status, and the test expects the first row of the follow
        // feed to carry the recommendation title.
        View title = ((GameZoneFollowFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildAt(0)
                .findViewById(com.smile.gifmaker.R.id.gzone_follow_recommend_title);
        assertNotNull(title);
        assertTrue(title.isShown());
        assertEquals("Recommended for you", ((TextView) title).getText().toString());
    }

    @Test
    public void aFingersTapOnAHotFeedCardOpensItsVideosPage() throws Exception {
        GzoneSingleFragmentActivity activity = open(GameZoneHomeFragment.class.getName());
        GameZoneHomeFragment home = (GameZoneHomeFragment) activity.fragment;
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneHomeFeedFragment
                && ((GameZoneHomeFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildCount() > 0);
        start.Finger.tap(((GameZoneHomeFeedFragment) home.getCurrentFragment()).getRecyclerView().getChildAt(0));
        // Robolectric records the Intents an activity starts instead of launching them, and this
        // takes the next one recorded.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        // The trailing 51 is the photo_id of VIDEO, the only photo in DATA.
        assertEquals("kwai://work/51", started.getDataString());
    }

    /** A finger on the game's Anchors tab; the first streamer's Follow. */
    private static TextView openAnchorsFollow(GzoneGameDetailActivity detail) {
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the word, ignoring case, so
        // tabs.get(0) is the first such view in the window and fails with an index error if there
        // is none.
        detail.getWindow().getDecorView().findViewsWithText(tabs, "Anchors", View.FIND_VIEWS_WITH_TEXT);
        Finger.tap(tabs.get(0));
        // findViewById returns the first view with this id, which is taken as the first streamer's
        // button.
        return detail.findViewById(com.smile.gifmaker.R.id.follow);
    }

    private GzoneGameDetailActivity openWordBridge() throws Exception {
        return openWordBridge(DATA);
    }

    private GzoneGameDetailActivity openWordBridge(String data) throws Exception {
        // The fully qualified name picks the GameZoneHomeFragment of package app.gamezone.home,
        // not the class of the same name in this test's package.
        GzoneSingleFragmentActivity activity = open(app.gamezone.home.GameZoneHomeFragment.class.getName(), data);
        // Waits for two laid-out rows, one for each game in DATA, before clicking one.
        Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view) != null
                && ((RecyclerView) activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view)).getChildCount() == 2);
        RecyclerView games = activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view);
        assertEquals(2, games.getAdapter().getItemCount());
        // Row 1 is the second game, so the detail page must show "Word Bridge".
        games.getChildAt(1).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GzoneGameDetailActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded Intent hands the detail activity the same extras a real
        // launch would.
        GzoneGameDetailActivity detail = Robolectric.buildActivity(GzoneGameDetailActivity.class, started).setup().get();
        // Waits for live_label as well as the name, since several tests read that label, which the
        // test expects because g2's anchor has the live stream in DATA.
        Wait.until(() -> detail.fragment instanceof GameZoneGameFragment && detail.findViewById(com.smile.gifmaker.R.id.live_label) != null
                && "Word Bridge".contentEquals(((TextView) detail.findViewById(com.smile.gifmaker.R.id.game_header_name)).getText()));
        return detail;
    }

    @Test
    public void theGamesPageLeftWhileEditedOpensAgainWithAFingersTapOnAGameOpeningIt() throws Exception {
        GzoneSingleFragmentActivity edited = open(app.gamezone.home.GameZoneHomeFragment.class.getName());
        // The long click sets the page's game-state switch, and Back then leaves the activity in
        // that state.
        edited.findViewById(com.smile.gifmaker.R.id.game_state_setting_switch_press_target).performLongClick();
        start.Finger.back(edited);
        // The second open writes the same data again, and a tap on a game must still start the
        // detail page.
        GzoneSingleFragmentActivity activity = open(app.gamezone.home.GameZoneHomeFragment.class.getName());
        RecyclerView games = activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view);
        Wait.until(() -> games.getChildCount() == 2);
        start.Finger.tap(games.getChildAt(1));
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GzoneGameDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aTapOnAGameOfTheGamesPageOpensItsPage() throws Exception {
        GzoneGameDetailActivity detail = openWordBridge();
        assertTrue(detail.fragment instanceof GameZoneGameFragment);
        assertEquals("Word Bridge", ((TextView) detail.findViewById(com.smile.gifmaker.R.id.game_header_name)).getText());
        // the three buttons sit under the name and the count, which keep the row's width beside the icon
        View add = detail.findViewById(com.smile.gifmaker.R.id.gzone_add_to_often);
        View count = detail.findViewById(com.smile.gifmaker.R.id.game_header_count);
        int[] addAt = new int[2];
        int[] countAt = new int[2];
        add.getLocationInWindow(addAt);
        count.getLocationInWindow(countAt);
        assertEquals(View.VISIBLE, add.getVisibility());
        // The button's top must be at or below the count's bottom, so it sits in a row under the
        // count.
        assertTrue(addAt[1] >= countAt[1] + count.getHeight());
    }

    @Test
    public void theLiveTabsCardOfAStreamWhoseAnchorHasNoNameShowsItsCaptionAlone() throws Exception {
        // The replaced text is found only in the live stream, so the caption "Word ladder" is
        // added to that stream alone, and its user 8 has no user_name there.
        GzoneGameDetailActivity detail = openWordBridge(DATA.replace("\"ext\": {\"type\": 3}", "\"common\": {\"caption\": \"Word ladder\"}, \"ext\": {\"type\": 3}"));
        Wait.until(() -> detail.findViewById(com.smile.gifmaker.R.id.gzone_live_title) != null);
        assertEquals("Word ladder", ((TextView) detail.findViewById(com.smile.gifmaker.R.id.gzone_live_title)).getText().toString());
    }

    @Test
    public void aFingersTapOnTheGamePagesBackLeavesIt() throws Exception {
        GzoneGameDetailActivity detail = openWordBridge();
        // left_btn is the page's back button, and a tap on it must finish the activity.
        start.Finger.tap(detail.findViewById(com.smile.gifmaker.R.id.left_btn));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aGamePageWithALiveRankedStreamerStaysUsableAndItsLiveMarkPlaysRoundAfterRound() throws Exception {
        GzoneGameDetailActivity detail = openWordBridge();
        View label = detail.findViewById(com.smile.gifmaker.R.id.live_label);
        assertEquals(View.VISIBLE, label.getVisibility());
        // Three steps up from the label reach the ranked row, which holds the popularity, fans and
        // name views and carries the animation in its tag.
        View row = (View) label.getParent().getParent().getParent();
        assertEquals("5000 popularity", ((TextView) row.findViewById(com.smile.gifmaker.R.id.popularity)).getText().toString());
        // The fan count comes from the users entry with the same id, 8, as the anchor.
        assertEquals("6200 fans", ((TextView) row.findViewById(com.smile.gifmaker.R.id.fans)).getText().toString());
        assertEquals("Juno", ((TextView) row.findViewById(com.smile.gifmaker.R.id.name)).getText().toString());
        Object round = row.getTag();
        assertTrue(round instanceof AnimatorSet);
        // the round ends, the looper idles, and 800 ms on the next round starts
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(row.getTag() instanceof AnimatorSet);
        // After the 5 seconds of looper time, the tag holds a different AnimatorSet, so a new
        // round was built and not the old one reused.
        assertNotSame(round, row.getTag());
    }

    @Test
    public void signedInAFingersTapOnARankedStreamersFollowTurnsItFromOrangeFollowToGreyFollowed() throws Exception {
        // The regex \{ matches a literal brace, and its first match is the outermost one, so
        // currentUser becomes a top-level key and user 1 is signed in.
        GzoneGameDetailActivity detail = openWordBridge(DATA.replaceFirst("\\{", "{\"currentUser\": {\"user_id\": \"1\"}, "));
        TextView follow = openAnchorsFollow(detail);
        assertEquals("Follow", follow.getText().toString());
        // getCurrent() gives the drawable used for the button's present state, which is a
        // ColorDrawable here, so its colour can be compared after the tap.
        int followColour = ((ColorDrawable) follow.getBackground().getCurrent()).getColor();
        Finger.tap(follow);
        Wait.until(() -> "Followed".contentEquals(follow.getText()));
        assertEquals("Followed", follow.getText().toString());
        assertNotEquals(followColour, ((ColorDrawable) follow.getBackground().getCurrent()).getColor());
    }

    @Test
    public void signedOutAFingersTapOnAFollowedStreamersFollowedIsRefusedToldAndKeepsFollowed() throws Exception {
        // Only the users entry of id 8 has the comma, so the anchor is marked as followed, and
        // with no currentUser nobody is signed in.
        GzoneGameDetailActivity detail = openWordBridge(DATA.replace("\"user_id\": \"8\",", "\"user_id\": \"8\", \"follow_status\": \"FOLLOWING\","));
        TextView follow = openAnchorsFollow(detail);
        assertEquals("Followed", follow.getText().toString());
        Finger.tap(follow);
        Wait.until(() -> ShadowToast.shownToastCount() > 0);
        // Idles once more after the first toast, so a second toast would be counted before the
        // check for exactly one.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Followed", follow.getText().toString());
    }

    @Test
    public void aFingersTapOnAGamesVideoTagMarksThatTagAlone() throws Exception {
        // Adds a second video of game g1 with tag "Speed runs" and photo id 52, so the Videos tab
        // gets two tag chips.
        String data = DATA.replace("\"photos\": [" + VIDEO, "\"photos\": [" + VIDEO + ", "
                + VIDEO.replace("\"Tips\"", "\"Speed runs\"").replace("\"51\"", "\"52\""));
        GzoneSingleFragmentActivity activity = open(app.gamezone.home.GameZoneHomeFragment.class.getName(), data);
        Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view) != null
                && ((RecyclerView) activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view)).getChildCount() == 2);
        ((RecyclerView) activity.findViewById(com.smile.gifmaker.R.id.fans_top_list_recycler_view)).getChildAt(0).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        GzoneGameDetailActivity detail = Robolectric.buildActivity(GzoneGameDetailActivity.class, started).setup().get();
        java.util.ArrayList<View> tabs = new java.util.ArrayList<>();
        Wait.until(() -> {
            // findViewsWithText appends to the list it is given, so the loop ends once any view
            // has matched "Videos".
            detail.getWindow().getDecorView().findViewsWithText(tabs, "Videos", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        });
        Finger.tap(tabs.get(0));
        Wait.until(() -> detail.findViewById(com.smile.gifmaker.R.id.game_tag_list) != null
                && ((android.view.ViewGroup) detail.findViewById(com.smile.gifmaker.R.id.game_tag_list)).getChildCount() == 2);
        android.view.ViewGroup chips = detail.findViewById(com.smile.gifmaker.R.id.game_tag_list);
        Finger.tap(chips.getChildAt(1));
        Wait.until(() -> chips.getChildCount() == 2);
        // The tapped chip must be selected and coloured differently from the other one.
        assertTrue(chips.getChildAt(1).isSelected());
        assertNotEquals(((TextView) chips.getChildAt(0)).getCurrentTextColor(), ((TextView) chips.getChildAt(1)).getCurrentTextColor());
        Finger.tap(chips.getChildAt(0));
        Wait.until(() -> chips.getChildCount() == 2);
        TextView first = (TextView) chips.getChildAt(0);
        assertNotEquals(first.getCurrentTextColor(), ((TextView) chips.getChildAt(1)).getCurrentTextColor());
        // After tapping chip 0, its text colour must equal its colour list's colour for
        // state_selected, which shows that chip 0 is now the selected one.
        assertEquals(first.getCurrentTextColor(), first.getTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
    }
}
