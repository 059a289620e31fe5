/*
 * Launches mini games from deep links under Robolectric and follows the chain of screens each
 * launch starts: the launch activity, then the resource download activity, then the game's engine
 * activity. Robolectric does not start activities on its own, so the tests take each started
 * intent through MiniGameLaunchTest.waitForStarted and build the next activity from it by hand.
 * The first test then posts storage and token events on the default EventBus and reads what the
 * game page recorded in received. The second test checks that the link's extension reaches the
 * game instance's launch option. tearDown clears the data file and removes game 2000000001 from
 * GameInstanceManager.
 */
package app.playstation.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.yxcorp.gifshow.gamecenter.sogame.game.activity.SoGameLaunchActivity;
import com.yxcorp.gifshow.gamecenter.sogame.game.activity.SoGameResDownloadActivity;
import com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos.SoGameCocosActivity;
import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT1Activity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.core.feature.gamecenter.minigame.playstation.event.GetStorageEvent;
import app.core.feature.gamecenter.minigame.playstation.event.GetTokenEvent;
import app.core.feature.gamecenter.minigame.playstation.event.SetLocalStorageEvent;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.download2.SoGameManager;

@RunWith(RobolectricTestRunner.class)
public class PlayStationDelegateTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
        // Only the second test launches this game id; the lookup returns null when that test did
        // not run or stopped before the game was created, and the null check skips cleanup then.
        GameInstance game = GameInstanceManager.getInstance().findGame("2000000001");
        if (game != null) {
            // The game is removed from the manager before it is destroyed, so the manager never
            // hands out a destroyed instance.
            GameInstanceManager.getInstance().remove(game.getKey());
            game.destroy(true);
        }
    }

    @Test
    public void aPlayStationGameRunsOnItsPageAndKeepsItsValues() throws Exception {
        // The path is made absolute against the working directory, and the store is reset
        // afterwards so that it rereads the data from this file.
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tellefen/launch?gameid=3000000001&from=game_center"));
        // Read before the launch, because the launch may change it. When loadState is anything
        // other than 2, the test also waits for the engine once the download screen has been
        // started.
        boolean startup = SoGameManager.getInstance().loadState != 2;
        Robolectric.buildActivity(SoGameLaunchActivity.class, link).setup();
        // Waits for the intent that the launch activity started; the next setup() call turns that
        // intent into the download activity.
        Intent download = MiniGameLaunchTest.waitForStarted(SoGameResDownloadActivity.class);
        if (startup) {
            MiniGameLaunchTest.waitForEngine(1);
        }
        Robolectric.buildActivity(SoGameResDownloadActivity.class, download).setup();
        Intent game = MiniGameLaunchTest.waitForStarted(SoGameCocosActivity.class);
        SoGameCocosActivity page = Robolectric.buildActivity(SoGameCocosActivity.class, game).setup().get();
        // The title shown on the game page must be the name the data file gives game 3000000001.
        assertEquals("Block Tower", page.titleView.getText().toString());

        // Stores "42" under "best" and then asks for "best". Idling the main looper lets anything
        // delivered on the main thread run before the check.
        SetLocalStorageEvent keep = new SetLocalStorageEvent();
        keep.key = "best";
        keep.value = "42";
        EventBus.getDefault().post(keep);
        GetStorageEvent ask = new GetStorageEvent();
        ask.key = "best";
        EventBus.getDefault().post(ask);
        ShadowLooper.idleMainLooper();

        // The list itself is the failure message, so a miss prints every line the page received.
        assertTrue(page.received.toString(), page.received.contains("KvtChangedEvent {\"key\":\"best\",\"value\":\"42\"}"));

        // the game's token request is answered with the token's JSON as it is
        EventBus.getDefault().post(new GetTokenEvent());
        // Only the "GetToken {" prefix is checked, because the token JSON is passed through
        // exactly as the data gives it.
        assertTrue(page.received.toString(), page.received.stream().anyMatch(line -> line.startsWith("GetToken {")));
    }

    @Test
    public void aCreatorGameStartedDirectlyGetsItsLinksExtension() throws Exception {
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        // The extension is URL-encoded JSON, so its braces and quotes survive as a single query
        // value; it must come back decoded as the "extension" string in launchOption.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tellefen/launch?gameid=2000000001&from=game_center"
                + "&extension=" + Uri.encode("{\"level\":3}")));
        boolean startup = SoGameManager.getInstance().loadState != 2;
        Robolectric.buildActivity(SoGameLaunchActivity.class, link).setup();
        Intent download = MiniGameLaunchTest.waitForStarted(SoGameResDownloadActivity.class);
        if (startup) {
            MiniGameLaunchTest.waitForEngine(2);
        }
        Robolectric.buildActivity(SoGameResDownloadActivity.class, download).setup();
        // The engine activity is only awaited, not built; the assertion needs nothing more than
        // the game instance that the launch registered.
        MiniGameLaunchTest.waitForStarted(KwaiKRT1Activity.class);

        GameInstance game = GameInstanceManager.getInstance().getGameInstance("2000000001");
        assertEquals("{\"level\":3}", new JSONObject(game.getCurrentGame().launchOption).getString("extension"));
    }
}
