/*
 * Drives the follow feed inside the real home activity under Robolectric to check a feed card's
 * share button. The home is built from the example data file with a logged-in user, the follow tab
 * is opened, and the card's SharePresenter is found through the list's view holders. The share
 * click keeps the card on top and opens the share panel, and a tap on the QQ entry records one
 * share on that platform. Only after the share does a take-same event on the default EventBus
 * start CameraActivity. tearDown unwinds the activity, the bus registration, the login and the
 * data source so the next test does not inherit them.
 */
package feed.share.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.HomeActivity;
import com.yxcorp.gifshow.camera.record.CameraActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import api.server.DataStore;
import app.core.main.share.panel.ShareDialog;
import app.featured.NasaHomeFragment;
import app.follow.feeds.FollowFeedsFragment;
import app.platform.share.ShareDispatcher;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.share.forward.QQForward;
import app.sogame.download2.MiniGameLaunchTest;
import sdk.share.platform.qq.QQFriendPlatform;

@RunWith(RobolectricTestRunner.class)
public class SharePresenterTest {
    private ActivityController<HomeActivity> home;
    /**
     * Set just before the share so tearDown can unregister it from the bus even when a later
     * assertion fails; it stays null if the test fails earlier.
     */
    private SharePresenter card;

    @After
    public void tearDown() throws Exception {
        home.pause().stop().destroy();
        // the card heard take-same events on the process-wide bus: it hears none once its test is over
        if (card != null && EventBus.getDefault().isRegistered(card)) {
            EventBus.getDefault().unregister(card);
        }
        // Runs main-thread work posted while the activity was torn down, before the shared state
        // below is reset.
        ShadowLooper.idleMainLooper();
        MiniGameLaunchTest.resumeMainThreadEvents();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        // The property is cleared first and DataStore reset after it, the reverse of the order the
        // test sets them up in.
        DataStore.reset();
    }

    @Test
    public void aFollowedWorksShareButtonSharesItThenItsTakeSameChoiceStartsTheShoot() throws Exception {
        // Called both here and in tearDown, so main-thread events are resumed whatever a previous
        // test left.
        MiniGameLaunchTest.resumeMainThreadEvents();
        // Set before DataStore.reset and before the activity is built; the path is relative to the
        // working directory.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        NasaHomeFragment nasa = (NasaHomeFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.home_container);
        User me = new User();
        me.mId = "9000";
        QCurrentUser.ME.login(me, "token", "api");
        // Tab index 2 must hold the FollowFeedsFragment, or the cast below fails with
        // ClassCastException.
        nasa.tabLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        Fragment page = nasa.getCurrentFragment();
        FollowFeedsFragment follow = (FollowFeedsFragment) page;
        View share = follow.getView().findViewById(R.id.feed_card_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        // before the share, the card does not hear take-same events
        EventBus.getDefault().post(new PhotoTakeSameEvent(card(follow).photo.mEntity, 1, 0));
        ShadowLooper.idleMainLooper();
        // No started activity means the card did not react to the event before the share.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        // Kept in the field for tearDown, which unregisters it from the bus.
        card = card(follow);
        share.performClick();
        // toppingAction counts the topping calls; exactly one per share click.
        assertEquals("the card is kept at the top", 1, follow.feedsEnv.toppingAction.count);
        // the share panel offers the card's platforms: the one tapped gets the photo's share
        ShadowLooper.idleMainLooper();
        // Looked up only after idling, since the panel fragment tagged share_guide appears through
        // posted work.
        ShareDialog panel = (ShareDialog) home.get().getSupportFragmentManager().findFragmentByTag("share_guide");
        panel.getView().findViewWithTag("qq").performClick();
        ShareDispatcher dispatcher = panel.dispatcher;
        // The casts walk from the dispatcher's qq handler to its QQFriendPlatform, whose shared
        // list must hold exactly one share after the tap.
        assertEquals(1, ((QQFriendPlatform) ((QQForward) dispatcher.handlers.get("qq")).platform).shared.size());
        // The same event as before the share; this time it must start the shoot.
        EventBus.getDefault().post(new PhotoTakeSameEvent(card(follow).photo.mEntity, 1, 0));
        ShadowLooper.idleMainLooper();
        Intent shoot = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), shoot.getComponent().getClassName());
        // The default 0 makes a missing extra fail; the event was built with 1 as its second
        // argument.
        assertEquals(1, shoot.getIntExtra(CameraActivity.KEY_SHOOT_TYPE, 0));
        // the launcher opens on the tab selected last: leave it on the home tab
        nasa.tabLayout.getTabAt(0).select();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches only the RecyclerView children currently laid out, in child order, and returns the
     * SharePresenter child of the first PresenterViewHolder's presenter that has one. When none is
     * found it throws AssertionError, so a missing card fails the test instead of yielding null.
     */
    private static SharePresenter card(FollowFeedsFragment follow) {
        ViewGroup list = follow.getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            Object holder = follow.getRecyclerView().getChildViewHolder(list.getChildAt(i));
            if (holder instanceof app.page.PresenterViewHolder) {
                for (mvps.presenter.PresenterManager child : ((app.page.PresenterViewHolder) holder).presenter.getChildren()) {
                    if (child instanceof SharePresenter) {
                        return (SharePresenter) child;
                    }
                }
            }
        }
        throw new AssertionError("no share card");
    }
}
