/*
 * Checks that a running mini game can record its screen through the game's action channel. The
 * test writes a minimal game folder at the path DownloadFileUtils gives for the game's info, with
 * an empty JSON object as game.json. It launches the game through ZtPlayStationManager and builds
 * the started game page so that a GameInstance exists. It then calls the MediaRecorder start and
 * stop actions, collects each callback answer in a list, and waits for each answer by idling the
 * main looper. Teardown removes and destroys the game instance so a later test does not find it
 * still running.
 */
package app.sogame.zt.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT1Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.feature.gamecenter.minigame.record.RecordingManager;
import app.core.main.game.sogame.DownloadFileUtils;
import app.core.main.gamecenter.play.playstation.model.GameLaunchInfo;
import app.game.subpackage.download.ZtPlayStationManager;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.sogame.download2.MiniGameLaunchTest;
import app.sogame.download2.model.GameInfo;

@RunWith(RobolectricTestRunner.class)
public class ZtGameActivityRecordComponentTest {
    @Before
    public void setUp() throws Exception {
        MiniGameLaunchTest.resumeMainThreadEvents();
    }

    @After
    public void tearDown() {
        GameInstance game = GameInstanceManager.getInstance().findGame("2000000001");
        if (game != null) {
            GameInstanceManager.getInstance().remove(game.getKey());
            game.destroy(true);
        }
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps and returns quietly on timeout. If an answer never
     * came, the caller's get by index then fails.
     */
    static void waitFor(List<String> answers, int count) throws InterruptedException {
        for (int i = 0; i < 1000 && answers.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theGamesPageRecordsItsScreenFromTheGamesStartToItsStop() throws Exception {
        GameInfo info = new GameInfo();
        info.gameId = "2000000001";
        info.gameName = "Star Jumper";
        info.engineType = 2;
        info.gameVersion = "1.2.0";
        File folder = new File(DownloadFileUtils.getGamePath(info));
        folder.mkdirs();
        // The launch needs the game's files on disk, and an empty JSON object serves as game.json
        // here.
        Files.write(new File(folder, "game.json").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        GameLaunchInfo launch = new GameLaunchInfo();
        launch.gameId = info.gameId;
        ZtPlayStationManager.getInstance().launchGame(info, launch, null);
        ShadowLooper.idleMainLooper();
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Robolectric only records the started activity. Building it from the recorded intent is
        // what creates the game page before its GameInstance is looked up.
        Robolectric.buildActivity(KwaiKRT1Activity.class, page).setup();
        GameInstance game = GameInstanceManager.getInstance().getGameInstance("2000000001");
        // The list is copy-on-write because answers may be added from another thread while this
        // thread polls its size.
        List<String> answers = new CopyOnWriteArrayList<>();

        game.callAction("MediaRecorder.start", "{}", answers::add);
        waitFor(answers, 1);
        assertEquals("{\"code\":1}", answers.get(0));
        // Besides the answer's code, the recording session kept under this game id must be in the
        // RECORDING state.
        assertEquals(RecordingManager.RECORDING, RecordingManager.Holder.INSTANCE.sessions.get("2000000001").state);

        game.callAction("MediaRecorder.stop", "{}", answers::add);
        waitFor(answers, 2);
        // The stop answer must carry a numeric videoId and errorCode 1. The whole answer is passed
        // as the message, so a mismatch shows the full text.
        assertTrue(answers.get(1), answers.get(1).matches("\\{\"videoId\":\\d+,\"errorCode\":1,.*"));
    }
}
