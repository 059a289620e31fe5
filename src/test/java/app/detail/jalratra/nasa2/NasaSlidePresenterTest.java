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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;

/**
 * A slide page of the slide home (its hot tab): its bottom bar hides while the comments panel covers
 * the screen, and the home's pager stops sliding until the screen shows again.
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

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void theBottomBarHidesWhileTheCommentsCoverTheScreen() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        idle();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        JalraTraViewPager pager = ((ThanosHotFragment) host.getCurrentFragment()).jalraTraViewPager;
        Fragment page = pager.getCurrentFragment();
        View bottomBar = page.getView().findViewById(R.id.bottom_bar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        page.getView().findViewById(R.id.comment_button).performClick();
        idle();
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(false, pager.isSlidable());

        activity.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(true, pager.isSlidable());
    }
}
