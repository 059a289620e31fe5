/*
 * Opens the game detail page for game g1 from JSON data written to a temp file and tests its
 * download button from end to end. The cases are a download followed by an install, the button
 * staying tappable when the page lists another game, and a floating copy of the streamers row. Two
 * more cover waiting under the concurrency cap with pause and resume, and a pause with an
 * immediate resume while the server holds back data. openDetail sets the data file, mounted
 * storage and the write permission before building the activity, then waits for the download
 * button to show. GameDownloadManager and the concurrency controller are shared between tests, so
 * teardown and a finally block restore what each test changes.
 */
package app.download.concurrency;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.kwai.game.core.combus.download.downloader.ZtGameBaseDownloader;
import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;
import com.sun.net.httpserver.HttpServer;
import com.yxcorp.download.DownloadManager;
import com.yxcorp.download.DownloadTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import api.server.DataStore;
import api.server.GameDownloadServer;
import app.gamecenter.homepage.GameDetailFragment;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadManagerTest {
    /**
     * One released game, g1, with a package size of 65536; openDetail() and every test not given
     * other data read this entry.
     */
    private static final String DATA = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"packageName\":"
            + " \"com.example.tilegarden\", \"packageSize\": 65536, \"releaseStatus\": 1}]}";

    private ZtGameBaseFragmentActivity openDetail() throws Exception {
        return openDetail(DATA);
    }

    private ZtGameBaseFragmentActivity openDetail(String data) throws Exception {
        // A fresh temp file on each call, deleted when the JVM exits, so each test can supply its
        // own game list.
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        // Mounted external storage and the write permission are set before the activity is built,
        // so the download has somewhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The activity hosts the fragment named by KEY_FRAGMENT and opens game g1.
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", GameDetailFragment.class.getName()).putExtra("key_gameId", "g1");
        ZtGameBaseFragmentActivity activity = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup().get();
        idle(10);
        Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view) != null
                && activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).isShown());
        return activity;
    }

    /**
     * Each round runs the queued main-looper tasks and then sleeps 30 ms so background work can
     * post more; ten rounds take about 300 ms.
     */
    static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    @After
    public void tearDown() {
        // the manager outlives the test: it forgets the test's game and its network answer
        GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.clear();
        // Network permission is switched off again, so each test's download shows the confirm
        // dialog the test taps through.
        GameDownloadManager.getInstance().mAllowNetwork = false;
        System.clearProperty("start.data");
        // Only the last test sets game.download.server; clearing it here also covers a run that
        // failed partway.
        System.clearProperty("game.download.server");
        DataStore.reset();
    }

    @Test
    public void theDetailPagesButtonDownloadsTheGameFromTheServerThenHandsItToTheInstaller() throws Exception {
        ZtGameBaseFragmentActivity activity = openDetail();
        activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
        idle(2);
        // The click's work goes through the looper before the dialog shows, so the test idles and
        // then waits.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // on the mobile network the download asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZtGameDownloadInfo task = null;
        // Polls up to 333 rounds of about 30 ms, roughly ten seconds, reading the task again each
        // round until it reports complete.
        for (int i = 0; i < 333 && (task == null || !task.isCompleteStatus()); i++) {
            idle(1);
            task = GameDownloadManager.getInstance().getTaskByGameId("g1");
        }
        assertNotNull(task);
        assertTrue(task.isCompleteStatus());
        // The file on disk must be as long as the byte count the task recorded.
        assertEquals(task.getCurrentBytes(), new File(task.getFileDir(), task.getFileName()).length());
        // the button now installs the downloaded game
        activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
        // The second click starts an activity instead of downloading again; getNextStartedActivity
        // returns the intent the app launched.
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // the installer reads the package through the app's file provider, by the authority the intent names
        try (ParcelFileDescriptor pkg = activity.getContentResolver().openFileDescriptor(install.getData(), "r")) {
            assertEquals(task.getCurrentBytes(), pkg.getStatSize());
        }
    }

    @Test
    public void aGamesPageListingAnotherGameOfItsCategoryKeepsItsDownloadButtonForAFinger() throws Exception {
        // Two games share the Puzzle category, so g1's page also lists g2.
        ZtGameBaseFragmentActivity activity = openDetail("{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\","
                + " \"packageName\": \"com.example.tilegarden\", \"packageSize\": 65536, \"releaseStatus\": 1},"
                + " {\"gameId\": \"g2\", \"gameName\": \"Word Bridge\", \"category\": \"Puzzle\"}]}");
        // the page's list shows the other game of its category
        Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.game_name) != null);
        View button = activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view);
        assertTrue(button.isShown());
        // Unlike the other tests, the button is tapped with Finger.tap, and the download's confirm
        // dialog must still appear.
        Finger.tap(button);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aGamesPageListsItsStreamerOnceAndKeepsThemOverTheListScrolledPastThem() throws Exception {
        StringBuilder others = new StringBuilder();
        // Games g2 to g29, 28 in all, make the list long enough to scroll past the streamers.
        for (int i = 2; i < 30; i++) {
            others.append(", {\"gameId\": \"g").append(i).append("\", \"gameName\": \"Game ").append(i).append("\"}");
        }
        // The replace adds three streamers to g1's entry and appends the other games after it in
        // the games array.
        ZtGameBaseFragmentActivity activity = openDetail(DATA.replace("\"releaseStatus\": 1}",
                "\"releaseStatus\": 1, \"anchors\": [{\"anchorId\": \"1002\", \"anchorName\": \"Tile Master\"},"
                        + " {\"anchorId\": \"1003\", \"anchorName\": \"Leaf Cutter\"}, {\"anchorId\": \"1004\", \"anchorName\": \"Moss Keeper\"}]}"
                        + others));
        Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.module_title) != null);
        java.util.ArrayList<View> shown = new java.util.ArrayList<>();
        // Before any scroll exactly one view shows the first streamer's name, because the copy is
        // still hidden.
        activity.getWindow().getDecorView().findViewsWithText(shown, "Tile Master", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        // a finger drags the list past its streamers: the page's copy of them stands over the list's top; dragged
        // back to its top, the copy goes, and a tap on the list's first streamer opens that one's profile
        View list = activity.findViewById(com.smile.gifmaker.R.id.game_detail_recycler);
        View copy = activity.findViewById(com.smile.gifmaker.R.id.game_detail_anchor_view);
        assertEquals(View.GONE, copy.getVisibility());
        // Dragging up by half the list's height scrolls the streamers out of view, and the copy
        // must appear.
        Finger.drag(list, -list.getHeight() / 2);
        Wait.until(copy::isShown);
        // Dragging down by a full height brings the list back to its top, where the copy hides
        // again.
        Finger.drag(list, list.getHeight());
        assertFalse(copy.isShown());
        shown.clear();
        activity.getWindow().getDecorView().findViewsWithText(shown, "Tile Master", View.FIND_VIEWS_WITH_TEXT);
        // shown is refilled after the drags so the tap hits the list's current view of that
        // streamer, whose profile link carries anchorId 1002.
        Finger.tap(shown.get(0));
        assertEquals("kwai://profile/1002",
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDownloadOverTheCapWaitsAndPausesAndResumesOnTapsThenCompletes() throws Exception {
        // The controller is shared by every downloader; its permit count is saved so finally can
        // restore it.
        DownloadConcurrencyController controller = ZtGameBaseDownloader.getConcurrencyController();
        int permits = controller.permitCount;
        // One permit, already held by the made-up id busy, so g1's download has to wait.
        controller.permitCount = 1;
        controller.inProgressGameIds.add("busy");
        try {
            ZtGameBaseFragmentActivity activity = openDetail();
            activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
            idle(2);
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(5);
            // g1 must reach the wait-only state instead of starting to download.
            Wait.until(() -> GameDownloadManager.getInstance().getTaskByGameId("g1") != null
                    && GameDownloadManager.getInstance().getTaskByGameId("g1").isWaitStatusOnly());
            ZtGameDownloadInfo task = GameDownloadManager.getInstance().getTaskByGameId("g1");
            assertTrue(task.isWaitStatusOnly());
            // a tap pauses the waiting download; once the other download ends, a tap resumes it and it completes
            activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
            idle(5);
            Wait.until(() -> GameDownloadManager.getInstance().getTaskByGameId("g1").isPauseStatus());
            assertTrue(GameDownloadManager.getInstance().getTaskByGameId("g1").isPauseStatus());
            // Removing busy frees the one permit, so the next tap can resume g1 under it.
            controller.inProgressGameIds.remove("busy");
            activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view).performClick();
            // The same polling as the first test: up to 333 rounds, reading the task again each
            // round.
            for (int i = 0; i < 333 && !task.isCompleteStatus(); i++) {
                idle(1);
                task = GameDownloadManager.getInstance().getTaskByGameId("g1");
            }
            assertTrue(task.isCompleteStatus());
        } finally {
            // Restores the shared controller even when an assertion fails, so later tests get
            // their permits back.
            controller.permitCount = permits;
            controller.inProgressGameIds.clear();
        }
    }

    @Test
    public void aPauseThenAnAtOnceResumeWhileTheNetworkStallsDownloadsTheGameOnceWhole() throws Exception {
        // the game's apk from a server on this machine (the game.download.server setting) that holds back its second
        // half while the network stalls; it serves ranges and adds up the bytes its answers promise
        String standIn = GameDownloadServer.baseUrl();
        // Filled once the apk is fetched below; the server reads it through game::get when it
        // answers.
        AtomicReference<byte[]> game = new AtomicReference<>();
        // Completing it lets the server send the held-back half; finally completes it as well so
        // no answer stays blocked.
        CompletableFuture<Void> networkBack = new CompletableFuture<>();
        // The total bytes the server's answers promised; a second ranged request pushes it past
        // the apk's length.
        AtomicLong promised = new AtomicLong();
        HttpServer server = start.HalfHeldServer.start("/game/", game::get, networkBack, promised);
        // The download server setting points at the local server's bound port.
        System.setProperty("game.download.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            ZtGameBaseFragmentActivity activity = openDetail();
            // the stand-in server's apk for the game, taken once (its zip entries carry the time they are made)
            game.set(new URL(standIn + "/game/g1.apk").openStream().readAllBytes());
            byte[] apk = game.get();
            View button = activity.findViewById(com.smile.gifmaker.R.id.game_detail_download_view);
            Finger.tap(button);
            Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits until at least half the apk has arrived, the point where the server stalls.
            Wait.until(() -> GameDownloadManager.getInstance().getTaskByGameId("g1") != null
                    && GameDownloadManager.getInstance().getTaskByGameId("g1").getCurrentBytes() >= apk.length / 2);
            ZtGameDownloadInfo info = GameDownloadManager.getInstance().getTaskByGameId("g1");
            // The download manager's own task for g1, whose PAUSED and PROGRESS states the rest of
            // the test reads.
            DownloadTask download = DownloadManager.getInstance().getTask(info.getDownloadTaskId());
            // the first half is in and the network stalls: a tap pauses, and the "Download paused" dialog's Resume at once
            Finger.tap(button);
            Wait.until(() -> activity.findViewById(com.smile.gifmaker.R.id.btn_confirm) != null);
            // The first tap must have paused the download before the dialog's confirm button is
            // tapped.
            assertEquals(DownloadTask.PAUSED, download.getStatus());
            Finger.tap(activity.findViewById(com.smile.gifmaker.R.id.btn_confirm));
            // the paused read goes on (or else a second request comes), then the network is back
            Wait.until(() -> download.getStatus() == DownloadTask.PROGRESS || promised.get() > apk.length);
            networkBack.complete(null);
            // Completion alone is not enough: the task's byte count must also equal everything the
            // server promised.
            Wait.until(() -> info.isCompleteStatus() && info.getCurrentBytes() == promised.get());
            // The whole apk arrives exactly once: the counted bytes, the total bytes and the
            // file's contents all match what the server served.
            assertEquals(apk.length, info.getCurrentBytes());
            assertEquals(apk.length, info.getTotalBytes());
            assertArrayEquals(apk, Files.readAllBytes(new File(info.getFileDir(), info.getFileName()).toPath()));
        } finally {
            networkBack.complete(null);
            // Stops the local server at once, with no delay.
            server.stop(0);
        }
    }
}
