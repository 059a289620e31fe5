/*
 * Checks what the home page's left button shows for a signed-in user in Robolectric. When the
 * "showGameIconForStartUp" remote config is on, the button shows the game center icon, and a
 * GameIconHideEvent swaps it for another drawable. When that config is off and a startup config
 * event arrives, the button loads the server's home icon. Two tests run in native graphics mode
 * and draw the button's container into a bitmap, so what overlaps on screen is tested, not just
 * which drawable is set. tearDown nulls both remote config keys, logs out and resets DataStore, so
 * no test sees another's values.
 */
package app.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.kwai.framework.config.startup.StartUpConfig;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.widget.IconifyImageButton;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;

import api.server.DataStore;
import app.config.RemoteConfig;
import app.core.main.home.gamecenter.GameIconHideEvent;
import app.featured.NasaHomeFragment;

/**
 * The home page's left button shows the game center icon the server asks for, until it is hidden;
 * a signed-in user's button shows the server's home icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLeftButtonPresenterTest {
    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        RemoteConfig.put("showGameIconForStartUp", "true");
    }

    @After
    public void tearDown() {
        // Putting null is how a key is undone; the game icon flag set in setUp is removed this
        // way.
        RemoteConfig.put("showGameIconForStartUp", null);
        RemoteConfig.put("homeIconConfig", null);
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private static int shownIcon(ImageView button) {
        // The shadow reports the resource id the drawable was created from, which lets the test
        // compare icons by resource instead of by pixels.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theGameCenterIconShowsUntilHidden() {
        QCurrentUser.ME.login(new User("1001", "Mira Stone", "F", null, null), "t", "t");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        ImageView button = activity.findViewById(R.id.left_button);
        assertEquals(R.drawable.game_center_index_play_btn, shownIcon(button));
        assertEquals(View.VISIBLE, button.getVisibility());

        EventBus.getDefault().post(new GameIconHideEvent());
        // No looper idle comes before this check, so the swap is expected to happen while the
        // event is being posted.
        assertEquals(R.drawable.game_center_index_me_btn, shownIcon(button));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theMenuPictureIsNotDrawnOverTheGameCenterIconAndTheButtonOpensTheMenu() {
        QCurrentUser.ME.login(new User("1001", "Mira Stone", "F", null, null), "t", "t");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        View menu = activity.findViewById(R.id.menu);
        // The bitmap matches the menu view's size, so the loops below check every one of its width
        // × height pixels.
        Bitmap drawn = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        menu.draw(new Canvas(drawn));
        // the game icon's green in the middle, and no dark stroke of MENU anywhere
        assertEquals(0xFF43A047, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                assertNotEquals(0xFF333333, drawn.getPixel(x, y));
            }
        }
        // The click goes to left_btn, not to the menu view that was drawn, and must open the slide
        // pane.
        activity.findViewById(R.id.left_btn).performClick();
        assertTrue(((SlidingPaneLayout) activity.findViewById(R.id.slide_pane)).isOpen());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignedInUsersButtonShowsTheServersHomeIcon() {
        // The game icon flag set in setUp is turned off for this test only, so the server's icon
        // is the one left to show.
        RemoteConfig.put("showGameIconForStartUp", null);
        QCurrentUser.ME.login(new User("1001", "Mira Stone", "F", null, null), "t", "t");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NasaHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_container)).tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
        // the startup config brings the icon after the bar's first refresh
        RemoteConfig.put("homeIconConfig", "{\"homeIconUrl\":\"http://localhost/icon.png\"}");
        EventBus.getDefault().post(new StartUpConfig.StartupRequestStateEvent(StartUpConfig.STATE_SUCCESS));
        ShadowLooper.idleMainLooper();
        IconifyImageButton button = activity.findViewById(R.id.simple_close_back);
        // Exactly one load is expected, for the configured address, and no other.
        assertEquals(Collections.singletonList("http://localhost/icon.png"), button.getRequestedUrls());
        // the icon (its grey placeholder here) shows whole: no menu picture, no empty game icon over it
        View menu = (View) button.getParent();
        Bitmap drawn = Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888);
        menu.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            // Every pixel across the middle row must be the placeholder's colour, so anything
            // drawn over the icon at that height fails the test.
            assertEquals(0xFFBBBBBB, drawn.getPixel(x, drawn.getHeight() / 2));
        }
    }
}
