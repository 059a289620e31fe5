/*
 * Opens room 7001, whose promotion lists one game, and follows that game's card in the promotion
 * panel from its Download button through the download to Install. openPanel writes the data file,
 * resets both servers, mounts external storage and grants the write permission. It then launches
 * LivePlayActivity, taps the promotion entry and returns the card view. The download runs through
 * the GameDownloadManager singleton, which idle polls on a real clock by sleeping between looper
 * passes. The second test checks that a ClosePanelEvent removes the panel and its listener.
 */
package app.live.gzone.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.game.core.combus.download.db.ZtGameDownloadInfo;
import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.download.concurrency.GameDownloadManager;
import app.live.core.common.panel.event.ClosePanelEvent;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class GameBannerPresenterTest {
    /**
     * Game g1 is in the catalogue, and room 7001 promotes it with one tag and one banner.
     */
    private static final String DATA = "{\"games\":[{\"gameId\":\"g1\",\"gameName\":\"Tile Garden\",\"description\":\"Match tiles\","
            + "\"packageName\":\"com.example.tilegarden\",\"packageSize\":65536}],"
            + "\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"live\":{\"liveStreamId\":\"7001\"},"
            + "\"room\":{\"promotion\":{\"games\":[{\"gameId\":\"g1\",\"tags\":[\"Puzzle\"],\"banners\":[\"http://localhost/b.jpg\"]}]}}}]}";
    private ActivityController<LivePlayActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // the manager outlives the test: it forgets the test's game and its network answer
        GameDownloadManager.getInstance().mDownloadHelper.mGameInfos.clear();
        GameDownloadManager.getInstance().mAllowNetwork = false;
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    /**
     * Each round drains the main looper, then sleeps 30 ms of wall time so work on other threads,
     * such as the download, can advance.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    /** Opens the room and its promotion panel from the room's entry; answers the panel's card. */
    private View openPanel() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // Storage is mounted and the write permission granted before the activity starts, so the
        // game download runs under these conditions.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        idle(5);
        View entry = controller.get().findViewById(R.id.live_gzone_promotion_entry);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        idle(3);
        View card = controller.get().findViewById(R.id.live_gzone_promotion_download_button);
        assertNotNull(card);
        // The card is the download button's grandparent view.
        return (View) card.getParent().getParent();
    }

    @Test
    public void theRoomsPanelShowsItsGameWhoseButtonFollowsTheDownloadToTheInstall() throws Exception {
        View card = openPanel();
        assertEquals("Tile Garden", ((TextView) card.findViewById(R.id.live_gzone_promotion_game_name)).getText().toString());
        assertEquals("Puzzle", ((TextView) card.findViewById(R.id.live_gzone_promotion_game_tag1)).getText().toString());
        // Only one tag is given, so the second tag view is gone.
        assertEquals(View.GONE, card.findViewById(R.id.live_gzone_promotion_game_tag2).getVisibility());
        TextView button = card.findViewById(R.id.live_gzone_promotion_download_button);
        assertEquals("Download", button.getText().toString());
        // the panel's ground is opaque: the room's comments under it do not show through its cards
        View panel = (View) controller.get().findViewById(R.id.live_gzone_promotion_close).getParent().getParent();
        assertEquals(255, ((android.graphics.drawable.ColorDrawable) panel.getBackground()).getAlpha());

        button.performClick();
        idle(2);
        // The confirmation dialog is waited for rather than expected at once, since it can appear
        // only after later posts.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // on the mobile network the download asks first
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ZtGameDownloadInfo task = null;
        // Polls for up to 333 rounds of at least 30 ms each, about ten seconds, until the manager
        // has a task for g1 that reports complete. The task stays null until the manager creates
        // it.
        for (int i = 0; i < 333 && (task == null || !task.isCompleteStatus()); i++) {
            idle(1);
            task = GameDownloadManager.getInstance().getTaskByGameId("g1");
        }
        assertTrue(task.isCompleteStatus());
        idle(2);
        // Once the download is complete, the button reads Install, and tapping it starts an
        // activity with the install-package action.
        assertEquals("Install", button.getText().toString());
        button.performClick();
        Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
    }

    @Test
    public void aClosePanelEventTakesThePanelAwayAndItsCardsStopHearingDownloads() throws Exception {
        openPanel();
        // Opening the panel registers exactly one global download listener with the manager.
        // Posting ClosePanelEvent on the default EventBus must remove the panel's views and empty
        // that list.
        assertEquals(1, GameDownloadManager.getInstance().mGlobalListeners.size());
        EventBus.getDefault().post(new ClosePanelEvent());
        idle(3);
        assertNull(controller.get().findViewById(R.id.live_gzone_promotion_download_button));
        assertTrue(GameDownloadManager.getInstance().mGlobalListeners.isEmpty());
    }
}
