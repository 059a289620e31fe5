/*
 * Checks the toast that reports how many videos were picked for the user, together with the count
 * kept in FilterPreferences. As the asserts show, a load's toast shows the count stored before it,
 * and the load then stores the count it received, which is 4 with the example data. The launch
 * toasts only once, and a posted UserInteractEvent keeps a later refresh from toasting.
 * openHomeFeed builds the activity and waits for the home feed; tearDown destroys it if one was
 * built.
 */
package app.home.presenter;

import com.yxcorp.gifshow.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import api.server.DataStore;
import app.core.main.feed.UserInteractEvent;
import app.feed.exposure.HomeItemFragment;
import app.prefs.provider.FilterPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import start.Wait;

/** The home feed's toast of the videos picked for the user, shown as its feeds load from the server. */
@RunWith(RobolectricTestRunner.class)
public class RecoToastPresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HomeItemFragment openHomeFeed() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return Wait.untilHomeFeedLoaded(controller.get());
    }

    @Test
    public void aRefreshOfTheShownFeedShowsTheStoredCount() throws Exception {
        // With 4 stored and the server also giving 4, the refresh's toast reads 4 whichever count
        // it shows.
        FilterPreferences.setRecoCount(4);
        HomeItemFragment page = openHomeFeed();
        page.refresh();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Videos picked for you: 4", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void aSecondLoadToastsTheCountTheLoadBeforeStored() throws Exception {
        // Seeds 7: the launch load toasts 7 and stores 4, so the refresh toasts 4 and not 7.
        FilterPreferences.setRecoCount(7);
        HomeItemFragment page = openHomeFeed();
        // Drops the launch toast so the latest toast can only come from the refresh.
        ShadowToast.reset();
        page.refresh();
        Wait.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Videos picked for you: 4", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void theLaunchToastsOnceAndKeepsTheCountOfTheFeedLoaded() throws Exception {
        ShadowToast.reset();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Waits until a toast has shown and the launch load has stored 4.
        Wait.until(() -> ShadowToast.shownToastCount() > 0 && FilterPreferences.getRecoCount() == 4);
        // Advances the looper 400 ms more, so a delayed second toast would be counted by the next
        // line.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(4, FilterPreferences.getRecoCount());
    }

    @Test
    public void noToastAfterTheUserMovedTheList() throws Exception {
        HomeItemFragment page = openHomeFeed();
        ShadowToast.reset();
        // Posted before the refresh, so the refresh's load finds the list already moved.
        EventBus.getDefault().post(new UserInteractEvent());
        page.refresh();
        // Waits for the load to finish so that any toast it would show has had its chance.
        Wait.untilLoaded(page);
        assertNull(ShadowToast.getLatestToast());
    }
}
