package app.detail.jalratra.nasa2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.jalratra.JalraTraViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import start.Wait;

/**
 * A slide page of the slide home (its hot tab): its bottom bar and a karaoke photo's lyrics hide while
 * the comments panel covers the screen, and the home's pager stops sliding until the screen shows again.
 */
@RunWith(RobolectricTestRunner.class)
public class NasaSlidePresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        RemoteConfig.put("thanosHomeType", "1");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RemoteConfig.put("thanosHomeType", "0");
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theBottomBarAndLyricsHideWhileTheCommentsCoverTheScreen() throws Exception {
        com.google.gson.JsonObject song = DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo");
        song.add("karaoke", new com.google.gson.JsonObject());
        song.getAsJsonObject("music").addProperty("lyrics", "[00:00.00]Morning air\n[00:04.00]Over the ridge");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).jalraTraViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).jalraTraViewPager.getCurrentFragment().getView() != null);
        JalraTraViewPager pager = ((ThanosHotFragment) host.getCurrentFragment()).jalraTraViewPager;
        Fragment page = pager.getCurrentFragment();
        View bottomBar = page.getView().findViewById(R.id.bottom_bar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        View lyrics = page.getView().findViewById(R.id.lyric_lyrics_page_container);
        assertEquals(1F, lyrics.getAlpha(), 0F);

        page.getView().findViewById(R.id.comment_button).performClick();
        Wait.until(100, () -> bottomBar.getVisibility() == View.GONE && !pager.isSlidable());
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(false, pager.isSlidable());
        assertEquals("the lyrics hide under the panel", 0F, lyrics.getAlpha(), 0F);

        activity.onBackPressed();
        Wait.until(100, () -> bottomBar.getVisibility() == View.VISIBLE && pager.isSlidable());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(true, pager.isSlidable());
        assertEquals(1F, lyrics.getAlpha(), 0F);
    }
}
