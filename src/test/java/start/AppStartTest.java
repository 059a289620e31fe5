/*
 * Robolectric tests of the app as AppStart.open starts it. The tests cover the emulated device's
 * memory level, notice counting, a game download started by a plain start or from a game's page,
 * and a route that waits for a late startup config answer. Tests that need data write a temp JSON
 * file, point start.data at it and reset DataStore before opening. tearDown empties
 * GameDownloadManager's game list, turns off its network flag, signs out and resets the store;
 * that singleton's state would otherwise carry into the next test.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import com.kwai.framework.initmodule.GlobalConfigInitModule;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.core.util.DeviceUtils;
import app.download.concurrency.GameDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void tearDown() {
        GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.clear();
        GameDownloadManager.getInstance().mAllowNetwork = false;
        com.kwai.framework.model.user.QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theStartsDeviceHasAPhonesMemorySoTheStartupsPreloadsTakeTheirNormalPath() {
        // The device must read as high memory and not low memory, so start-up preloads take their
        // normal path.
        assertEquals(DeviceUtils.MemoryLevel.HIGH, DeviceUtils.getMemoryLevel(RuntimeEnvironment.getApplication()));
        assertFalse(j.a.a.h.startup.SecurityManager.isLowMemoryDevice);
    }

    @Test
    public void noticesPostedBeforeAnyoneReadsTheirCountAreCounted() {
        // One item of the following-moments category, with a count of 3.
        app.notify.NotifyItem follows = new app.notify.NotifyItem(app.notify.NotifyCategory.NEW_MOMENT_FOLLOWING, 3, null);
        // A NotifyEvent whose second argument is 1 adds the item's count, so the count is 3 even
        // though nothing has read it yet.
        EventBus.getDefault().post(new com.yxcorp.gifshow.notify.NotifyEvent(follows, 1));
        assertEquals(3, app.notify.count.NotifyCounter.getCount(app.notify.NotifyCategory.NEW_MOMENT_FOLLOWING));
        // read: the count is gone again
        EventBus.getDefault().post(new com.yxcorp.gifshow.notify.NotifyEvent(follows, 2));
        // A NotifyEvent with 2 for the same item marks it read and brings the count back to 0.
        assertEquals(0, app.notify.count.NotifyCounter.getCount(app.notify.NotifyCategory.NEW_MOMENT_FOLLOWING));
    }

    @Test
    public void aPlainStartDownloadsTheSignedInUsersAppointedGameThatIsOut() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        // User 1001 is signed in by AppStart.open from currentUser. The game has release status 1
        // and is appointed, which is the case the start should download.
        Files.write(data.toPath(), ("{\"currentUser\": {\"user_id\": \"1001\", \"user_name\": \"Ada Lin\"},"
                + " \"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"packageName\": \"com.example.tilegarden\","
                + " \"packageSize\": 65536, \"releaseStatus\": 1, \"appointed\": true}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // the startup config the app was asked for as this test's app started
        app.config.RemoteConfig.put("gameStartupConfig", "{}");
        app.config.RemoteConfig.put("gameCenterConfig", "{\"enableAutoDownloadGame\": true}");
        Activity launcher = AppStart.open("");
        // the startup config's answer finds the home open: the appointments it fetches start their download
        Wait.until(() -> GameDownloadManager.getInstance().getTaskByGameId("g1") != null);
        assertTrue(GameDownloadManager.getInstance().getTaskByGameId("g1") != null);
        // Finishes the launcher so it does not stay open after the test.
        launcher.finish();
    }

    @Test
    public void aGameOpenedFromTheStartDownloadsOnItsPagesButton() throws Exception {
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), ("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"packageName\":"
                + " \"com.example.tilegarden\", \"packageSize\": 65536, \"releaseStatus\": 1}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // The route names an activity class with two extras. AppStart.open splits it at "?" into
        // the class name and string extras for KEY_FRAGMENT and key_gameId.
        Activity activity = AppStart.open("com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity"
                + "?KEY_FRAGMENT=app.gamecenter.homepage.GameDetailFragment&key_gameId=g1");
        // the user grants the storage permission the download asks for
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
        // Tapping the download button brings up a dialog, and its positive button confirms the
        // download.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZtGameDownloadInfo task = null;
        // Up to 333 rounds of idling and a 30 ms sleep, about 10 s. The task is read again each
        // round because it may not exist until the download starts.
        for (int i = 0; i < 333 && (task == null || !task.isCompleteStatus()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
            task = GameDownloadManager.getInstance().getTaskByGameId("g1");
        }
        // storage is mounted at the start, as on a phone: the download is not failed at once
        assertTrue(task != null && task.isCompleteStatus());
    }

    @Test
    public void aRouteOpensOnlyOnceTheStartupConfigsLateAnswerIsStored() throws Exception {
        // this test's app asked for the config as it started, before this test's data: that answer comes first
        AppStart.StartupListener first = new AppStart.StartupListener();
        EventBus.getDefault().register(first);
        // Waiting here lets the earlier answer arrive before open registers its own listener.
        // Otherwise that old answer could end open's wait before the late one is stored.
        Wait.until(() -> first.answered);
        EventBus.getDefault().unregister(first);
        File data = File.createTempFile("start", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), "{\"startupConfig\": {\"lateStartupValue\": 7}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        // the app's next start asks again, and the server's answer takes 8 s
        ScheduledExecutorService server = Executors.newSingleThreadScheduledExecutor();
        // Every task sent to the IO scheduler runs 8 s later on one server thread, so the config
        // request made by execute is answered late.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> server.schedule(task, 8, TimeUnit.SECONDS)));
        try {
            new GlobalConfigInitModule().execute();
        } finally {
            // The handler is removed as soon as execute returns, so only the scheduler work set up
            // during execute gets the delay.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // With a route, open builds no screen until the startup answer comes. Its loop runs at
        // least 10 rounds and then until the answer arrives.
        AppStart.open("kwai://notice");
        // By the time open returns, the value 7 from the data file's startupConfig is stored in
        // RemoteConfig.
        assertEquals(7, app.config.RemoteConfig.getInt("lateStartupValue", 0));
        // Stops the scheduled executor's thread once the delayed answer has been used.
        server.shutdown();
    }
}
