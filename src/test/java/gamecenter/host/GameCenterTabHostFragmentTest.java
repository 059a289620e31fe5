package gamecenter.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;

import com.kwai.game.core.combus.ui.base.ZtGameBaseFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;

import api.server.DataStore;
import app.photo.action.PhotoDownloadEvent;
import app.config.RemoteConfig;
import app.core.main.gamecenter.photo.GamePhotoFragment;
import app.gamecenter.homepage.GameDetailFragment;
import app.gamecenter.homepage.ZtGameHomeVerticalFragment;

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

    private ActivityController<ZtGameBaseFragmentActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theGameCenterListsTheGamesOpensOneAndItsVideoTabPlaysTheGamesVideosLoggingTheirEvents() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        RemoteConfig.put("gameCenterConfig", "{\"tabs\": [{\"tabId\": 11, \"tabName\": \"Games\"}, {\"tabId\": 4, \"tabName\": \"Videos\"}]}");
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", GameCenterTabHostFragment.class.getName());
        controller = Robolectric.buildActivity(ZtGameBaseFragmentActivity.class, intent).setup();
        ZtGameBaseFragmentActivity activity = controller.get();
        idle();
        GameCenterTabHostFragment host = (GameCenterTabHostFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(2, host.tabPages.size());
        ZtGameHomeVerticalFragment home = (ZtGameHomeVerticalFragment) host.getCurrentFragment();
        // its games tab lists the data file's games; a tap on one opens the game's page
        View name = home.firstFloorFragment.viewPager.findViewById(R.id.game_name);
        assertEquals("Tile Garden", ((TextView) name).getText().toString());
        ((View) name.getParent().getParent()).performClick();
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailFragment.class.getName(), detail.getStringExtra("KEY_FRAGMENT"));
        assertEquals("g1", detail.getStringExtra("key_gameId"));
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
