/*
 * Checks under Robolectric, on a fixed 360×740 dp screen, how sideways swipes move between two
 * nested pagers: the inner pager of the top tab host and the home's own outer pager. Each test
 * builds the home activity from the example data file named by the "start.data" property. setUp
 * sets that property and tearDown clears it, and both reset DataStore so no test sees another's
 * data. The swipe helper fakes one finger drag and then drains the main looper, so page changes
 * have settled before the test reads the pagers.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeTabHostFragment;

/**
 * A sideways swipe on the home's feed turns its top tabs; only at the last tab does it turn the nasa home's own pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class HomeTabSwipeTest {
    @Before
    public void setUp() {
        // The property is set before the reset and before any activity is built, so each launch
        // reads this file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** A finger's swipe on the home, below the popups the start shows over it. */
    private static void swipe(View home, int fromX, int toX) {
        // Every event shares this down time, which makes them one gesture; only the event time
        // moves on.
        long time = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 700, 0));
        // Ten moves split the drag evenly; the product is taken before the division, so 600 to 100
        // gives 550, 500, … 100 at 10 ms steps, all at height 700.
        for (int i = 1; i <= 10; i++) {
            home.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 700, 0));
        }
        // The lift comes 100 ms after the last move, at the end point.
        home.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, toX, 700, 0));
        // Runs the work the pagers post, such as settling on a page, so callers can assert right
        // after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSwipeTurnsTheTopTabsAndTheHomeOnlyPastTheLast() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        // The tab index the host starts on; the later asserts are relative to it.
        int discover = host.viewPager.getCurrentItem();

        // A right-to-left drag turns the inner pager on by one, and the outer pager stays on page
        // 0.
        swipe(home.getView(), 600, 100);
        assertEquals(discover + 1, host.viewPager.getCurrentItem());
        assertEquals(0, home.viewPager.getCurrentItem());

        // The opposite drag brings the inner pager back to where it started.
        swipe(home.getView(), 100, 600);
        assertEquals(discover, host.viewPager.getCurrentItem());

        // The first swipe reaches discover + 1 again; the second leaves the inner pager there and
        // turns the outer pager to 1, so discover + 1 is the inner pager's last tab.
        swipe(home.getView(), 600, 100);
        swipe(home.getView(), 600, 100);
        assertEquals(discover + 1, host.viewPager.getCurrentItem());
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    @Test
    public void onTheSecondPageASwipeTurnsBackToTheFirstButNotOnToTheThird() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Opens the outer pager straight on its second page, then idles so the change takes
        // effect.
        home.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        // A further right-to-left swipe leaves the outer pager on page 1.
        swipe(home.getView(), 600, 100);
        assertEquals(1, home.viewPager.getCurrentItem());

        swipe(home.getView(), 100, 600);
        assertEquals(0, home.viewPager.getCurrentItem());
    }
}
