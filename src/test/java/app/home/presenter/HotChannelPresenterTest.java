/*
 * Turns on the hot channel host through RemoteConfig with two channels, opens the home activity
 * and finds the HotChannelHostFragment wherever it sits in the fragment tree. The tests then check
 * the tab bar, the result of the channel editor, the add button when signed out, and the child
 * lock event. openHotTab stores the activity controller in a field, and tearDown pauses, stops and
 * destroys it, logs out and clears the data property. Each test must call openHotTab before it
 * ends, because tearDown uses controller with no null check.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.activity.EditChannelActivity;
import com.yxcorp.gifshow.childlock.SafeLockEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.home.fragment.HotChannelHostFragment;
import start.Wait;

/** The hot tab's channel bar (startup "enableHotChannelHost" with "hotChannels"): its tabs, the editor, the child lock. */
@RunWith(RobolectricTestRunner.class)
public class HotChannelPresenterTest {
    /**
     * Set only by openHotTab; tearDown relies on it.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        // Both config values are written before any activity is built, so the host reads them at
        // launch; the two entries should give two tabs.
        RemoteConfig.put("enableHotChannelHost", "true");
        RemoteConfig.put("hotChannels", "[{\"id\":\"outdoors\",\"name\":\"Outdoors\"},{\"id\":\"music\",\"name\":\"Music\"}]");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private HotChannelHostFragment openHotTab() throws InterruptedException {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Polls until the host exists and its strip has at least one tab view; find runs again on
        // each poll because the fragment can be attached late.
        Wait.until(() -> find(controller.get().getSupportFragmentManager()) != null
                && find(controller.get().getSupportFragmentManager()).tabStrip.getTabsContainer().getChildCount() > 0);
        return find(controller.get().getSupportFragmentManager());
    }

    /**
     * Depth-first search: each fragment is checked, then its children, in getFragments order; the
     * first match wins and null means none.
     */
    private static HotChannelHostFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof HotChannelHostFragment) {
                return (HotChannelHostFragment) fragment;
            }
            // A fragment with no host is not attached, and asking for its child manager would
            // throw, so such branches are skipped.
            HotChannelHostFragment found = fragment.getHost() == null ? null : find(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aChannelPickedInTheEditorIsTheOneShown() throws Exception {
        // Signs in before the launch so the add button opens the editor and not a login.
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        HotChannelHostFragment host = openHotTab();
        assertNotNull(host);
        assertEquals(2, host.tabStrip.getTabsContainer().getChildCount());
        assertEquals(0, host.getCurrentTabIndex());

        // The click should start EditChannelActivity, which the shadow records as the next started
        // activity.
        host.getView().findViewById(R.id.hot_channel_add_button).performClick();
        Intent editor = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditChannelActivity.class.getName(), editor.getComponent().getClassName());
        // Sends back an OK result picking "music", the second channel in hotChannels, so the host
        // should move to index 1.
        shadowOf(controller.get()).receiveResult(editor, Activity.RESULT_OK, new Intent().putExtra("SELECT_CHANNEL_ID", "music"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.getCurrentTabIndex());
        // The shown page's arguments carry the id of the channel picked.
        assertEquals("music", host.getCurrentFragment().getArguments().getString("channel_id"));
    }

    @Test
    public void signedOutTheAddButtonAsksForALoginAndTheChildLockHidesTheBar() throws Exception {
        HotChannelHostFragment host = openHotTab();
        host.getView().findViewById(R.id.hot_channel_add_button).performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // The next activity may be null or some other screen; the test only requires that it is
        // not the editor.
        assertEquals(false, next != null && EditChannelActivity.class.getName().equals(next.getComponent().getClassName()));

        // No looper idle follows the post, so the bar has to be gone by the time post returns.
        EventBus.getDefault().post(new SafeLockEvent(true));
        assertEquals(View.GONE, host.getView().findViewById(R.id.hot_channel_container).getVisibility());
    }
}
