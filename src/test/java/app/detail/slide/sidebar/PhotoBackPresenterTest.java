/*
 * Checks the back button on music station pages, with native graphics and a 360 by 740 dp xhdpi
 * screen so that views get real sizes and positions. A link with only photoIds leaves the button
 * gone. With showSingleMusicStationBySource=true the button shows, and a real touch at its centre
 * finishes the activity. setUp loads the example data, and tearDown destroys the page and resets
 * the store.
 */
package app.detail.slide.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import start.Wait;

/** A slide page shows no Back; the old music station's pages join theirs, and a tap on it leaves the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhotoBackPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @Before
    public void setUp() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private View backOn(String link) throws InterruptedException {
        page = Robolectric.buildActivity(PhotoDetailActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // The button may appear only after setup, so the test waits until it exists before
        // returning it.
        Wait.until(() -> page.get().findViewById(R.id.back_button) != null);
        return page.get().findViewById(R.id.back_button);
    }

    @Test
    public void aSlidePageShowsNoBack() throws Exception {
        assertEquals(View.GONE, backOn("kwai://musicstation?photoIds=5001").getVisibility());
    }

    @Test
    public void aTapOnTheOldStationsBackLeavesThePage() throws Exception {
        View back = backOn("kwai://musicstation?photoIds=5001&showSingleMusicStationBySource=true");
        // On the old station page the button turns visible after loading, so the touch waits for
        // that.
        Wait.until(() -> back.getVisibility() == View.VISIBLE);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        Activity activity = page.get();
        long time = SystemClock.uptimeMillis();
        // The touch goes through the activity's dispatch at the button's centre, taken from its
        // window location, so hit testing is part of the test; the up event follows 50 ms after
        // the down.
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + back.getWidth() / 2, at[1] + back.getHeight() / 2, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0] + back.getWidth() / 2, at[1] + back.getHeight() / 2, 0));
        // Idling runs any work the click posted before the finish is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
