package app.sogame.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.kwai.opensdk.game.gameengine.engine.krt.KwaiKRT1Activity;

import org.greenrobot.eventbus.EventBus;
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
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.platform.game.engine.core.GameInstance;
import app.platform.game.engine.core.manager.GameInstanceManager;
import app.sogame.download2.cache.GameEngineCache;
import app.sogame.download2.cache.GameInfoCache;
import app.sogame.download2.model.EngineInfo;
import com.yxcorp.gifshow.gamecenter.sogame.game.activity.SoGameLaunchActivity;
import com.yxcorp.gifshow.gamecenter.sogame.game.activity.SoGameResDownloadActivity;

@RunWith(RobolectricTestRunner.class)
public class MiniGameLaunchTest {

    @Before
    public void setUp() throws Exception {
        resumeMainThreadEvents();
    }

    /**
     * EventBus hands main-thread events to the main looper and waits for that delivery before it
     * sends another; a delivery still queued when an earlier test ended was dropped with its looper,
     * and main-thread subscribers would hear nothing more. This sends EventBus a new one.
     */
    public static void resumeMainThreadEvents() throws ReflectiveOperationException {
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        Handler handler = (Handler) poster.get(EventBus.getDefault());
        handler.sendMessage(handler.obtainMessage());
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
        // the game ends with its test, as the app ends a running game
        GameInstance game = GameInstanceManager.getInstance().findGame("2000000001");
        if (game != null) {
            GameInstanceManager.getInstance().remove(game.getKey());
            game.destroy(true);
        }
    }

    /**
     * Follows what the pages start until the wanted page opens (or the time runs out). The main
     * looper's clock moves with the time waited, so delayed starts (a running game is ended first
     * and its successor starts 300 ms later) happen too.
     */
    public static Intent waitForStarted(Class<? extends Activity> page) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(page.getName())) {
                return next;
            }
            if (next != null && next.getComponent() != null) {
                Robolectric.buildActivity(activity(next), next).setup();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("not opened: " + page.getName());
    }

    /**
     * Waits until the engine is installed. The first launch starts the mini games, whose startup
     * downloads every engine. A download page opened meanwhile downloads the game's engine again:
     * SoGameDownloadManager.downloadEngine can find the startup's record still downloading while
     * the downloader has finished it, drop it and start over on the same file and id; the first
     * download's end is then handled against the new one's half-written file, which it deletes, and
     * no engine event ever comes.
     */
    public static void waitForEngine(int engineType) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            EngineInfo engine = GameEngineCache.getInstance().get(engineType);
            if (engine != null && !SoGameDownloadManager.getInstance().needDownloadEngine(engine)) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("engine not installed: " + engineType);
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activity(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void launchLinkDownloadsTheGameAndItsEngineThenRunsIt() throws Exception {
        System.setProperty("start.data", new File("src/test/resources/tellefen.json").getAbsolutePath());
        DataStore.reset();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://tellefen/launch?gameid=2000000001&from=game_center"));
        boolean startup = SoGameManager.getInstance().loadState != 2;
        Robolectric.buildActivity(SoGameLaunchActivity.class, link).setup();

        Intent download = waitForStarted(SoGameResDownloadActivity.class);
        if (startup) {
            waitForEngine(2);
        }
        Robolectric.buildActivity(SoGameResDownloadActivity.class, download).setup();
        Intent game = waitForStarted(KwaiKRT1Activity.class);

        assertEquals("2000000001", game.getStringExtra("gameId"));
        GameInstance running = GameInstanceManager.getInstance().getGameInstance("2000000001");
        assertTrue(running.running);
        assertTrue(new File(GameInfoCache.getInstance().get("2000000001").installedPath, "main.js").exists());
        assertEquals("game_center", running.getLaunchInfo().from);
    }
}
