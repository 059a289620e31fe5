/*
 * Tests the draw-and-guess room page's ready button and its vote count. The ready test loads test
 * data from a JSON file by setting the start.data property and calling DataStore.reset. It then
 * logs a user in, raises the signal client's flag and opens the room from a launch link. Tapping
 * ready must turn the button from the cancel label to the go label; the new text is awaited with
 * waitForText rather than read at once. The vote test pushes two Vote.0 payloads and expects only
 * the other player's vote to count. Teardown puts back every global the tests touch: the page, the
 * flag, the login, the property and the data store.
 */
package app.sogame.drawguess.result;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.chat.sdk.signal.KwaiSignalManager;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.gamecenter.sogame.nativegame.drawguess.DrawGuessActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.event.binder.SoGameEventBinder;

@RunWith(RobolectricTestRunner.class)
public class DrawGameResultFragmentTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    private org.robolectric.android.controller.ActivityController<DrawGuessActivity> controller;

    @After
    public void tearDown() {
        // the room's page goes with its test: left open, it would still take the room's data of later tests
        controller.pause().stop().destroy();
        // The flag is raised only in the ready test and lives on a shared singleton, so it is
        // lowered here or later tests in the same process would start with it raised.
        KwaiSignalManager.instance.getClient().f = false;
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        // Reset after the property is cleared, in the same set-then-reset order the tests use to
        // load their data.
        DataStore.reset();
    }

    /** Idles the main thread until the view shows the text (or the time runs out). */
    public static String waitForText(TextView view, String text) throws InterruptedException {
        // Polls up to 1000 times, 10 ms apart, idling the main looper each round. contentEquals
        // compares the characters of whatever CharSequence the view holds. On timeout the current
        // text is still returned, so the caller's assertEquals shows what the view actually
        // displays.
        for (int i = 0; i < 1000 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return view.getText().toString();
    }

    @Test
    public void theReadyTapGoesToTheRoomAndTheRelayedStateShowsOnTheResultPage() throws Exception {
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        // the long connection is up (no IM server here: the test brings it up)
        KwaiSignalManager.instance.getClient().f = true;
        Intent intent = new Intent().putExtra("room_id", "room-7").setData(Uri.parse("kwai://tellefen/launch?gameid=1400000001&roomId=room-7"));
        controller = Robolectric.buildActivity(DrawGuessActivity.class, intent).setup();
        DrawGuessActivity activity = controller.get();
        TextView ready = activity.findViewById(R.id.ready_button);
        // The button starts on the cancel label, so reaching the go label after the tap shows that
        // the tap changed it.
        assertEquals(activity.getString(R.string.cancel_ready), ready.getText().toString());

        ready.performClick();

        assertEquals(activity.getString(R.string.go_ready), waitForText(ready, activity.getString(R.string.go_ready)));
    }

    @Test
    public void anotherPlayersVoteRaisesItsTargetsCountAndTheUsersOwnIsSkipped() throws Exception {
        QCurrentUser.ME.login(new Gson().fromJson("{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"}", User.class), "t", "t");
        controller = Robolectric.buildActivity(DrawGuessActivity.class, new Intent().putExtra("room_id", "room-7")).setup();
        TextView votes = controller.get().findViewById(R.id.player_votes);
        assertEquals("0 votes", votes.getText().toString());

        // the room's votes: the user's own for itself, then another player's for the user
        SoGameEventBinder.getInstance().sendData("Vote.0", DrawGuessActivity.GAME_ID, "room-7", "1001|1001".getBytes(StandardCharsets.UTF_8));
        // The first payload must be skipped as the user's own vote. Only the second counts, so the
        // text goes from "0 votes" to "1 vote", in the singular.
        SoGameEventBinder.getInstance().sendData("Vote.0", DrawGuessActivity.GAME_ID, "room-7", "1002|1001".getBytes(StandardCharsets.UTF_8));
        ShadowLooper.idleMainLooper();

        assertEquals("1 vote", votes.getText().toString());
    }
}
