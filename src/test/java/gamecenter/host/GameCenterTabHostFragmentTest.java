package gamecenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;

import api.server.DataStore;
import app.photo.action.PhotoDownloadEvent;
import app.config.RemoteConfig;
import app.core.main.gamecenter.photo.GamePhotoFragment;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTabHostFragmentTest {
    private static final String DATA = "{\"games\": [{\"gameId\": \"g1\", \"gameName\": \"Tile Garden\", \"category\": \"Puzzle\"}],"
            + " \"gamePhotos\": [{\"photoId\": \"7001\", \"userId\": \"1002\", \"gameId\": \"g1\", \"title\": \"Speed run\"}]}";

    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theGameCenterShowsTheTabsOfItsConfigAndItsVideoTabPlaysTheGamesVideosLoggingTheirEvents() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        RemoteConfig.put("gameCenterConfig", "{\"tabs\": [{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}]}");
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", GameCenterTabHostFragment.class.getName());
        ZtGameBaseFragmentActivity activity = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup().get();
        idle();
        GameCenterTabHostFragment host = (GameCenterTabHostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, host.tabPages.size());
        host.selectTab(1, null);
        idle();
        GamePhotoFragment videos = (GamePhotoFragment) host.getCurrentFragment();
        assertEquals(1, videos.data.items.size());
        assertTrue(videos.adapter.pages.size() > 0);
        gamecenter.photo.AbsGamePlayFragment page = videos.adapter.pages.get(0);
        assertTrue(page.pipeline.isBound());
        // the page's detail event presenter logs a download of its video
        EventBus.getDefault().post(new PhotoDownloadEvent("7001", true));
        assertEquals(true, page.logger.getFlag("click_download"));
    }
}
