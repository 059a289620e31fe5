/*
 * Checks a game's competition tab in the game zone. It shows the competition header, the official
 * account and its video, and following that account records the follow in the data store. The data
 * file and the `gameTvCompetitionType` remote setting must be in place before the activity is
 * built. The test then walks home, game tab and competition tab, using `Wait.until` at each step
 * because data arrives asynchronously. `tearDown` puts the setting back to "0" and clears the data
 * source.
 */
package app.gamecenter.competition;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.gamezone.GzoneSingleFragmentActivity;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.gamezone.home2.GameZoneHomeFragment;
import gamezone.detail.videotab.GameZoneGameFragment;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class CompetitionFragmentTest {
    /**
     * Competition c1 ties game g1 to user 2001, "Cup Official", who starts unfollowed, and to
     * photo 5001 captioned "Final round" by that same user.
     */
    private static final String DATA = "{\"currentUser\": {\"user_id\": \"42\", \"user_name\": \"Ada\"},\"users\": [{\"user_id\": \"2001\", \"user_name\": \"Cup Official\", \"follow_status\": \"UNFOLLOW\"}],"
            + " \"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"interest\": true, \"competitions\": [{\"id\": \"c1\", \"name\": \"Spring Cup\"}]}],"
            + " \"photos\": [{\"common\": {\"caption\": \"Final round\"}, \"ext\": {\"type\": 1}, \"user\": {\"user_id\": \"2001\"},"
            + " \"photo\": {\"photo_id\": \"5001\"}, \"video\": {\"duration\": 1000}, \"cover\": {\"width\": 720}}],"
            + " \"competitions\": [{\"competitionId\": \"c1\", \"gameId\": \"g1\", \"mainTitle\": \"Spring Cup\", \"subTitle\": \"Puzzle league\","
            + " \"schedulerInfo\": \"Finals on Sunday\", \"userId\": \"2001\", \"followGuide\": \"Follow for results\", \"photoIds\": [\"5001\"]}]}";

    private ActivityController<GzoneSingleFragmentActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RemoteConfig.put("gameTvCompetitionType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void aGamesCompetitionTabShowsItsHeaderAndVideosAndFollowsItsOfficialAccount() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // Set to "1" before the activity is built so the game screen is created with a competition
        // tab.
        RemoteConfig.put("gameTvCompetitionType", "1");
        // The fragment to host is named by class in the intent extra under `KEY_FRAGMENT`.
        Intent intent = new Intent().putExtra(GzoneSingleFragmentActivity.KEY_FRAGMENT, GameZoneHomeFragment.class.getName());
        controller = Robolectric.buildActivity(GzoneSingleFragmentActivity.class, intent).setup();
        // Waits for more than two tabs because the next step switches to index 2.
        Wait.until(() -> controller.get().fragment != null && ((GameZoneHomeFragment) controller.get().fragment).tabs.size() > 2);
        GameZoneHomeFragment home = (GameZoneHomeFragment) controller.get().fragment;
        home.switchToTab(2, null);
        Wait.until(() -> home.getCurrentFragment() instanceof GameZoneGameFragment && ((GameZoneGameFragment) home.getCurrentFragment()).competitionTab != null);
        GameZoneGameFragment game = (GameZoneGameFragment) home.getCurrentFragment();
        // a tap on the game's competition tab shows the competition's page
        game.competitionTab.getTabInfo().tabView.performClick();
        // The wait requires the adapter count of 2 and the filled-in user name together, so it
        // ends only after the competition data has been bound, not just after the fragment is
        // attached.
        Wait.until(() -> game.getCurrentFragment() instanceof CompetitionFragment && game.getCurrentFragment().getView() != null
                && ((CompetitionFragment) game.getCurrentFragment()).recyclerView.getAdapter() != null
                && ((CompetitionFragment) game.getCurrentFragment()).recyclerView.getAdapter().getItemCount() == 2
                && "Cup Official".equals(((TextView) game.getCurrentFragment().getView().findViewById(R.id.user_name)).getText().toString()));
        CompetitionFragment competition = (CompetitionFragment) game.getCurrentFragment();
        View page = competition.getView();
        assertEquals("Spring Cup", ((TextView) page.findViewById(R.id.competition_title)).getText().toString());
        assertEquals("Cup Official", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
        assertEquals(2, competition.recyclerView.getAdapter().getItemCount());
        // The caption is read from the view model's first feed item, which comes from photo 5001
        // in the data.
        assertEquals("Final round", competition.viewModel.feedItems.get(0).mPhoto.getCaption());
        page.findViewById(R.id.follow_button).performClick();
        // The store value is compared through `String.valueOf` because `get` returns a Gson
        // element, whose string form keeps the quotes. A missing field gives "null" rather than
        // throwing, so the poll can safely run before the follow lands.
        Wait.until(() -> page.findViewById(R.id.following_label).getVisibility() == View.VISIBLE
                && "\"FOLLOWING\"".equals(String.valueOf(DataStore.get().findUser("2001").get("follow_status"))));
        assertEquals(View.VISIBLE, page.findViewById(R.id.following_label).getVisibility());
        assertEquals("FOLLOWING", DataStore.get().findUser("2001").get("follow_status").getAsString());
    }
}
