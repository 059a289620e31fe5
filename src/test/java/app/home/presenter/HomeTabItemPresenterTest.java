/*
 * Checks whether the hot feed under the home's first top tab reloads from DataStore after a
 * ViewTick event. The test finds the hot tab's fragment, waits for its first caption, and edits
 * that photo's caption in the store only. A ViewTick of 60_000 must leave the loaded caption,
 * while one of 700_000 must bring the edited caption. There are two firstCaption helpers: one
 * waits a fixed time so it can show that nothing changed, and the other polls until the expected
 * caption appears.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeHotFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.framework.event.ViewTick;
import start.Wait;

/**
 * The home feed shown when the app comes back from the background refreshes itself once the app
 * was away longer than the refresh interval, and not before.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabItemPresenterTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private static String firstCaption(HomeHotFragment hot) throws InterruptedException {
        // A fixed 20 rounds of 20 ms plus a looper idle, about 400 ms; a reload that should not
        // happen cannot be waited for, so the wait has a set length.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return hot.getFeedPage().getItems().get(0).getCaption();
    }

    /** The first caption once it reads awaited (the feed loaded afresh), or after ten seconds. */
    private static String firstCaption(HomeHotFragment hot, String awaited) throws InterruptedException {
        // The non-empty check comes first, so get(0) is never called on an empty list while the
        // feed is still loading.
        Wait.until(() -> !hot.getFeedPage().getItems().isEmpty() && awaited.equals(hot.getFeedPage().getItems().get(0).getCaption()));
        return hot.getFeedPage().getItems().get(0).getCaption();
    }

    @Test
    public void theShownFeedRefreshesAfterALongTimeAway() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        NasaHomeFragment home = (NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container);
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        HomeTabHostFragment host = (HomeTabHostFragment) home.getCurrentFragment();
        host.selectTabByName(HomeTab.HOT.mTabId, null);
        ShadowLooper.idleMainLooper();
        HomeHotFragment hot = null;
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            // Other children may also be HomeHotFragment, so the tab must be HOT; if several
            // match, the last one found is kept.
            if (fragment instanceof HomeHotFragment && ((HomeHotFragment) fragment).getTab() == HomeTab.HOT) {
                hot = (HomeHotFragment) fragment;
            }
        }
        assertEquals("Sunrise over the ridge", firstCaption(hot, "Sunrise over the ridge"));
        // Only the store changes here; the shown list keeps "Sunrise over the ridge" until the
        // feed loads again.
        DataStore.get().list("photos").get(0).getAsJsonObject().getAsJsonObject("common").addProperty("caption", "Sunset");

        EventBus.getDefault().post(new ViewTick(60_000L));
        // The fixed wait followed by the unchanged caption shows that this tick caused no reload.
        assertEquals("Sunrise over the ridge", firstCaption(hot));

        EventBus.getDefault().post(new ViewTick(700_000L));
        assertEquals("Sunset", firstCaption(hot, "Sunset"));
    }
}
