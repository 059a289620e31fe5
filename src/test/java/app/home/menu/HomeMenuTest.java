/*
 * Checks the home tab's side menu in a Robolectric home activity: opening it from the top bar's
 * left button, closing it with its close button, the signed-out login text, the bar after a
 * logout, and the wallet row's red dot. openHomeSignedIn signs a user in, builds the activity and
 * returns the HOME tab's host page, keeping the controller in a field so tearDown can destroy it.
 * Menu rows bind after the pane opens, so tests poll menuPresenters.isBound before reading
 * home_menu_list. tearDown also logs out, resets DataStore and empties the red dot store that
 * RedDotManager shares for the whole process.
 */
package app.home.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.featured.NasaHomeFragment;
import app.feed.exposure.HomeTab;
import app.feed.exposure.HomeTabHostFragment;
import app.home.reddot.RedDotStore;
import app.live.tab.reddot.RedDotManager;
import app.singleton.SingletonRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home's side menu lists the server's items; the wallet's red dot (1108) shows on its row and
 * on the menu's root (1101) until the row is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    /**
     * Stays null until a test builds the activity; tearDown skips destroying it in that case.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
        // The red dot store is not tied to the activity, so it is emptied separately after the
        // activity is gone.
        clearRedDots();
    }

    /** The red dots are one store for the whole process: the next test finds it as new. */
    /** Signs a user in and opens the home: its home tab's page. */
    private HomeTabHostFragment openHomeSignedIn() {
        User me = new User();
        me.mId = "9000";
        // The login happens before the activity is built, so the home starts up already signed in.
        QCurrentUser.ME.login(me, "token", "api");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        // The HOME tab's index in home.tabs selects its page from the pager adapter, which only
        // works while both follow the same order.
        return (HomeTabHostFragment) home.pagerAdapter.getFragment(home.tabs.indexOf(HomeTab.HOME));
    }

    /**
     * Empties every Map or Collection field that RedDotStore declares, whatever the field's name,
     * then turns the store back on and clears its selected tab; fields of other types keep their
     * values.
     */
    private static void clearRedDots() throws Exception {
        RedDotStore store = (RedDotStore) SingletonRegistry.get(RedDotManager.class);
        // getDeclaredFields returns only the fields RedDotStore itself declares, not those of its
        // superclasses.
        for (Field field : RedDotStore.class.getDeclaredFields()) {
            field.setAccessible(true);
            Object value = field.get(store);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            }
        }
        store.setEnabled(true);
        store.setSelectedTab(null);
    }

    @Test
    public void theTopBarsLeftButtonOpensTheMenuOfASignedInUser() throws Exception {
        HomeTabHostFragment host = openHomeSignedIn();
        com.yxcorp.gifshow.widget.KwaiActionBar bar = host.getView().findViewById(R.id.simple_close_action_bar);
        bar.leftButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((androidx.slidingpanelayout.widget.SlidingPaneLayout) host.getView().findViewById(R.id.slide_pane)).isOpen());
        // At most 100 polls of 100 ms each, about 10 s, for the menu rows to bind.
        for (int i = 0; i < 100 && !host.menuPresenters.isBound(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ViewGroup list = host.getView().findViewById(R.id.home_menu_list);
        assertEquals("Wallet", ((TextView) list.getChildAt(0).findViewById(R.id.home_menu_item_title)).getText().toString());
        // the wallet's row opens the wallet's recharge page
        list.getChildAt(0).performClick();
        // The shadow hands back the intent that the row's click started; its data URI is the
        // wallet's recharge address.
        assertEquals("kwai://kscoinpay", org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theMenusCloseButtonReadsCloseMenuAndATapOnItClosesTheMenu() throws Exception {
        // no permission prompt over the home to take the finger's tap
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.home.permission.PermissionPrompt.PERMISSIONS);
        HomeTabHostFragment host = openHomeSignedIn();
        ((com.yxcorp.gifshow.widget.KwaiActionBar) host.getView().findViewById(R.id.simple_close_action_bar)).leftButton.performClick();
        ShadowLooper.idleMainLooper();
        androidx.slidingpanelayout.widget.SlidingPaneLayout pane = host.getView().findViewById(R.id.slide_pane);
        assertTrue(pane.isOpen());
        for (int i = 0; i < 100 && !host.menuPresenters.isBound(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // the page slid aside once laid out
        start.Wait.until(() -> !pane.isLayoutRequested() && pane.getChildAt(1).getLeft() > 0);
        // The close button is read as a TextView, so its label is checked as text.
        View close = host.getView().findViewById(R.id.close_button);
        assertEquals("Close menu", ((TextView) close).getText().toString());
        // Unlike performClick, this tap is expected to land wherever the view sits on screen,
        // which is why the pane first had to finish its layout.
        start.Finger.tap(close);
        start.Wait.until(() -> !pane.isOpen());
        assertFalse(pane.isOpen());
        // the finger reached the close button, not the menu's first row under it
        assertEquals(null, org.robolectric.Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void aFingerOnTheWholeLogInTextOfASignedOutUserAsksForTheLogin() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(app.home.permission.PermissionPrompt.PERMISSIONS);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment home = (NasaHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        HomeTabHostFragment host = (HomeTabHostFragment) home.pagerAdapter.getFragment(home.tabs.indexOf(HomeTab.HOME));
        TextView login = host.getView().findViewById(R.id.home_login_text);
        // The wait stops once layout is done and the text has a width, because the touch point
        // below is computed from its size and position.
        start.Wait.until(() -> !login.isLayoutRequested() && login.getWidth() > 0);
        assertEquals("Log in", login.getText().toString());
        // a finger on the text's left quarter (the bar's own back button lay over its left half)
        int[] at = new int[2];
        login.getLocationInWindow(at);
        // For example, a text that starts at x 100 and is 200 wide gets its touch at 100 + 50 =
        // 150, halfway down its height.
        float x = at[0] + login.getWidth() / 4f;
        float y = at[1] + login.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        // Down and up at one point, 100 ms apart, form a tap through the root's normal touch
        // dispatch, so it reaches whichever view wins the hit test.
        login.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        login.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 100, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
        // The activity still running shows the tap did not reach a back action; the login request
        // is detected through a log line under the tag LoginPlugin that starts with "login asked".
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("LoginPlugin").stream().anyMatch(log -> log.msg.startsWith("login asked")));
    }

    @Test
    public void afterALogoutTheBarShowsLogInAloneAsASignedOutStartDoes() throws Exception {
        HomeTabHostFragment host = openHomeSignedIn();
        com.yxcorp.gifshow.widget.KwaiActionBar bar = host.getView().findViewById(R.id.simple_close_action_bar);
        // The signed-in bar has a drawable on its left button; after the logout the login text is
        // shown and the drawable is gone.
        assertTrue(bar.leftButton.getDrawable() != null);
        // a web page's logout (LogoutHandler)
        QCurrentUser.ME.logout();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, host.getView().findViewById(R.id.home_login_text).getVisibility());
        assertEquals(null, bar.leftButton.getDrawable());
    }

    @Test
    public void walletRowShowsItsRedDotUntilTapped() throws Exception {
        // Two items are configured in this order, so the list should hold two rows with Wallet
        // first.
        RemoteConfig.put("sideMenuItems", "[{\"id\":\"14\",\"title\":\"Wallet\"},{\"id\":\"15\",\"title\":\"My shop\"}]");
        RedDotStore redDots = (RedDotStore) SingletonRegistry.get(RedDotManager.class);
        // The count is set before the home opens, so the menu binds with the dot already there.
        redDots.setCount(1108, 1);
        HomeTabHostFragment host = openHomeSignedIn();
        // The menu layout is inflated directly, without tapping the bar, before waiting for the
        // rows to bind.
        host.inflateMenuLayout();
        for (int i = 0; i < 100 && !host.menuPresenters.isBound(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        ViewGroup list = host.getView().findViewById(R.id.home_menu_list);
        assertEquals(2, list.getChildCount());
        View wallet = list.getChildAt(0);
        assertEquals("Wallet", ((TextView) wallet.findViewById(R.id.home_menu_item_title)).getText().toString());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.home_menu_item_badge).getVisibility());
        assertEquals("New", ((TextView) wallet.findViewById(R.id.home_menu_item_tip)).getText().toString());
        // A count on 1108 alone is expected to make 1101 report a dot too.
        assertTrue(redDots.hasRedDot(1101));

        // One click must clear both the row's badge and the dot on 1101.
        wallet.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, wallet.findViewById(R.id.home_menu_item_badge).getVisibility());
        assertFalse(redDots.hasRedDot(1101));
    }
}
