/*
 * Builds the slide home on its hot tab over the example data, after marking the first photo as a
 * karaoke photo with two lyric lines. It checks how the page's bottom bar, the lyrics and the home
 * pager react to the comments panel. Before the panel opens, it compares on-screen rectangles from
 * rectOf to check that the guest's title text and guest panel do not overlap the lyric title or
 * the bottom bars. Clicking the comment button must hide the bottom bar, fade the lyrics to alpha
 * 0 and stop the pager sliding; back must restore all three. Setup and teardown switch
 * thanosHomeType and the data source on and off around each test.
 */
package app.detail.slideplay.nasa2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.slide.SlideHomeTabHostFragment;
import app.home.slide.ThanosHotFragment;
import start.Wait;

/**
 * A slide page of the slide home (its hot tab): its bottom bar and a karaoke photo's lyrics hide while
 * the comments panel covers the screen, and the home's pager stops sliding until the screen shows again;
 * a guest's top bar and guest panel read clear of the lyrics' title and the page's bottom bars.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NasaSlidePresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // 1 makes the home's current tab a ThanosHotFragment, which the test's wait and casts
        // expect.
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
        // The first photo is edited in the loaded store before the activity is built, so the page
        // reads the edited photo.
        com.google.gson.JsonObject song = DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("photo");
        song.add("karaoke", new com.google.gson.JsonObject());
        // Two timed lines, at 0 and 4 seconds, give the lyrics view something to show.
        song.getAsJsonObject("music").addProperty("lyrics", "[00:00.00]Morning air\n[00:04.00]Over the ridge");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity activity = controller.get();
        SlideHomeTabHostFragment host = (SlideHomeTabHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        Wait.until(100, () -> host.getCurrentFragment() instanceof ThanosHotFragment
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment() != null
                && ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager.getCurrentFragment().getView() != null);
        SlidePlayViewPager pager = ((ThanosHotFragment) host.getCurrentFragment()).slidePlayViewPager;
        Fragment page = pager.getCurrentFragment();
        View bottomBar = page.getView().findViewById(R.id.bottom_bar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        View lyrics = page.getView().findViewById(R.id.lyric_lyrics_page_container);
        // Fully opaque before the panel opens; a delta of 0 demands exact alpha values.
        assertEquals(1F, lyrics.getAlpha(), 0F);
        // a guest's top bar and guest panel read clear of the lyric title and of the page's bottom bars
        Rect title = rectOf(page.getView().findViewById(R.id.lyric_title));
        // The guest panel is looked up on the activity, not the page, so all rectangles are
        // compared in screen coordinates.
        Rect guestPanel = rectOf(activity.findViewById(R.id.guest_panel));
        assertFalse(Rect.intersects(rectOf(activity.findViewById(R.id.title_text_view)), title));
        assertFalse(Rect.intersects(guestPanel, title));
        assertFalse(Rect.intersects(guestPanel, rectOf(page.getView().findViewById(R.id.detail_bottom_bar))));
        assertFalse(Rect.intersects(guestPanel, rectOf(bottomBar)));

        page.getView().findViewById(R.id.comment_button).performClick();
        // Waits for both effects, since the bottom bar and the pager's slidable flag can change at
        // different moments.
        Wait.until(100, () -> bottomBar.getVisibility() == View.GONE && !pager.isSlidable());
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(false, pager.isSlidable());
        // By this point the lyrics' alpha must be exactly 0.
        assertEquals("the lyrics hide under the panel", 0F, lyrics.getAlpha(), 0F);

        // Back closes the comments panel; the wait then needs the bar visible and the pager
        // slidable again.
        activity.onBackPressed();
        Wait.until(100, () -> bottomBar.getVisibility() == View.VISIBLE && pager.isSlidable());
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(true, pager.isSlidable());
        assertEquals(1F, lyrics.getAlpha(), 0F);
    }

    /**
     * Builds a screen-space rectangle from the view's on-screen top-left corner and its laid-out
     * size: a view at (10, 20) measuring 100 by 50 gives (10, 20, 110, 70). Rect.intersects treats
     * touching edges as no overlap.
     */
    private static Rect rectOf(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }
}
