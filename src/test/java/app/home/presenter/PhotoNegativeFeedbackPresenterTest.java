/*
 * Opens the hot tab of the home feed, signs in, long-presses the first card and picks the first
 * reason in the dialog, then expects that card removed from the adapter. When signed out, a long
 * press should show no dialog. openHomeFeed is the shared path: build the activity, select the
 * first top tab, select the hot tab in the tab host, then wait until the feed has cards and has
 * finished loading. tearDown checks controller for null, so a test that fails before the launch
 * still cleans up the sign-in, the property and the store.
 */
package app.home.presenter;

import android.app.AlertDialog;
import android.view.View;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeItemFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import start.Wait;

/** A long press on a home feed card offers the reasons to see less of it; the one chosen takes the card away. */
@RunWith(RobolectricTestRunner.class)
public class PhotoNegativeFeedbackPresenterTest {
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        // Null when a test stops before openHomeFeed builds the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HomeItemFragment openHomeFeed() throws InterruptedException {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Top tab 0 holds the HomeTabHostFragment cast below; the idle lets the switch finish.
        home.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        app.feed.exposure.HomeTabHostFragment host = (app.feed.exposure.HomeTabHostFragment) home.getCurrentFragment();
        // Moves the host to the hot feed by its tab id; the second argument is passed as null.
        host.selectTabByName(app.feed.exposure.HomeTab.HOT.mTabId, null);
        ShadowLooper.idleMainLooper();
        HomeItemFragment page = (HomeItemFragment) host.getCurrentFragment();
        // the signed-in home reloads its feeds: wait for the hot feed's cards
        for (int i = 0; i < 1000 && page.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        Wait.untilLoaded(page);
        return page;
    }

    @Test
    public void aReasonChosenOnTheLongPressTakesTheCardAway() throws InterruptedException {
        HomeItemFragment page = openHomeFeed();
        QCurrentUser.ME.login(new User("42", "Ada", "F", null, null), "token", "service-token");
        // the sign-in loads the shown feed afresh
        Wait.untilLoaded(page);
        // The count and first id are taken after the reload, so they describe the list the long
        // press acts on.
        int before = page.getAdapter().getItemCount();
        String firstId = page.getAdapter().getList().get(0).getPhotoId();
        // With the list at its top, child 0 is the view of list item 0, the one whose id was just
        // read.
        View card = page.getRecyclerView().getChildAt(0);
        card.performLongClick();
        // The latest AlertDialog shown, which here should be the reasons panel.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        shadowClick(panel);
        // the adapter takes the list's change once its diff, made on a background thread, is in
        Wait.until(() -> page.getAdapter().getItemCount() == before - 1);
        // Repeats the waited-for condition as an assertion so a wrong count is reported with its
        // values.
        assertEquals(before - 1, page.getAdapter().getItemCount());
        // The first item now has another id, so the removed card was the one pressed.
        assertFalse(firstId.equals(page.getAdapter().getList().get(0).getPhotoId()));
    }

    private static void shadowClick(AlertDialog dialog) {
        // Clicks the dialog's list item at position 0, the first reason.
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(0);
    }

    @Test
    public void signedOutALongPressOffersNothing() throws InterruptedException {
        HomeItemFragment page = openHomeFeed();
        page.getRecyclerView().getChildAt(0).performLongClick();
        // Signed out, the long press opens no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
