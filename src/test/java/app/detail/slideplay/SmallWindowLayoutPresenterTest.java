/*
 * Drives the hot tab of the slide home with the small-window switch on, on a 740dp-high screen,
 * and checks the video frame's height as the comments panel opens and closes. Setup points the
 * data store at the example file and sets two remote config keys before the activity is built.
 * Teardown puts the keys back, resets the panel's parked offset and clears the data store. The
 * test first measures the frame's full height. It then clicks the comment button and waits for the
 * frame to shrink above the panel's top edge, and finally presses back and waits for the full
 * height to return.
 */
package app.detail.slideplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import start.Wait;

/**
 * A thanos slide page with the small window on: as its comments panel rises, the video's frame
 * shrinks into the space above the panel; as the panel folds away, it grows back. A phone's height,
 * where the video stands taller than the space above the panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h740dp")
public class SmallWindowLayoutPresenterTest {
    /**
     * Null until the test builds the activity; teardown checks it so it only tears down an
     * activity that was made.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Set before the test builds the activity: with thanosHomeType at 1 the host's current tab
        // is expected to be a ThanosHotFragment, which the wait below needs.
        RemoteConfig.put("thanosHomeType", "1");
        RemoteConfig.put("enableThanosSmallWindow", "true");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RemoteConfig.put("thanosHomeType", "0");
        RemoteConfig.put("enableThanosSmallWindow", "false");
        // the comments panel keeps its parked place for the app's run: the next test's screen is its own
        com.yxcorp.gifshow.comment.fragment.CommentsPanelFragment.HIDE_TRANSLATION_Y = 0;
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void theVideoShrinksAboveTheRisingCommentsPanel() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Waits until the hot tab's current page exists, has a view, and its video frame has been
        // laid out with a nonzero height.
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView().findViewById(R.id.slide_play_textureview_frame).getHeight() > 0);
        Fragment page = ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment();
        View frame = page.getView().findViewById(R.id.slide_play_textureview_frame);
        // The laid-out height before any panel shows; every later check compares against it.
        int fullHeight = frame.getHeight();
        assertTrue(fullHeight > 0);

        page.getView().findViewById(R.id.comment_button).performClick();
        View panel = activity.findViewById(R.id.slide_play_comment_panel_container);
        int[] location = new int[2];
        // The panel's window position is read again on each poll because it keeps moving while the
        // panel rises; location[1] is its top edge in window coordinates, so the frame's height
        // must fit within it.
        Wait.until(100, () -> {
            panel.getLocationInWindow(location);
            return frame.getLayoutParams().height < fullHeight && frame.getHeight() <= location[1];
        });
        assertTrue(frame.getLayoutParams().height < fullHeight);
        assertTrue(frame.getHeight() <= location[1]);

        // Back closes the panel; the frame's layout height must return exactly to fullHeight, not
        // just grow.
        activity.onBackPressed();
        Wait.until(100, () -> frame.getLayoutParams().height == fullHeight);
        assertEquals(fullHeight, frame.getLayoutParams().height);
    }
}
