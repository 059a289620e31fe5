/*
 * Opens the nearby topic page for one city from data/example.json and checks the share button on
 * the first feed card. open() builds NearbyTopicActivity from a view URI, takes the home fragment
 * in page_container, and waits until its topic fragment has loaded and shows rows. When signed in,
 * the click counts one topping action, the panel's wechat entry records one share, and a take-same
 * event then starts an activity. When signed out, the click counts nothing and the same event
 * starts nothing. tearDown logs out, so one test's sign-in does not reach the next.
 */
package app.nearby.topic.feeds.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.kwai.framework.model.feed.BaseFeed;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;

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
import app.core.main.share.panel.ShareDialog;
import app.record.shoot.event.PhotoTakeSameEvent;
import app.share.builder.platform.wechat.WechatShareApi;
import app.share.platform.WechatShareStrategy;
import nearby.topic.home.NearbyTopicActivity;
import nearby.topic.home.NearbyTopicHomeFragment;
import start.Wait;

/** A nearby topic card's share button (kwai://nearbytopic?city=North Ridge): the share, then the take-same it offers. */
@RunWith(RobolectricTestRunner.class)
public class FeedsCardSharePresenterTest {
    /**
     * Controller of the activity under test, destroyed in tearDown after every test.
     */
    private ActivityController<NearbyTopicActivity> controller;

    @Before
    public void setUp() {
        // Points the store at the absolute path of the shared example file.
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        DataStore.reset();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private NearbyTopicHomeFragment open() throws InterruptedException {
        controller = Robolectric.buildActivity(NearbyTopicActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://nearbytopic?city=North%20Ridge"))).setup();
        // The fragment is taken once; the wait reads its topicFragment field, which is filled in
        // later.
        NearbyTopicHomeFragment page = (NearbyTopicHomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        Wait.until(() -> page.topicFragment != null && !Wait.loading(page.topicFragment)
                && page.topicFragment.recyclerView.getChildCount() > 0);
        return page;
    }

    @Test
    public void aSharedCardStartsTheSameFrameShootItsPanelOffers() throws Exception {
        QCurrentUser.ME.login(new User("1003", "Juno Park", "F", null, null), "token", "api");
        NearbyTopicHomeFragment page = open();
        View share = page.topicFragment.recyclerView.getChildAt(0).findViewById(R.id.feed_card_share);
        assertEquals(View.VISIBLE, share.getVisibility());

        share.performClick();
        // The click is counted at once, before any idling; idling then lets the share panel appear
        // under the tag "share_guide".
        assertEquals(1, page.topicFragment.toppingAction.count);
        // the share panel offers the card's platforms: the one tapped gets the photo's share
        ShadowLooper.idleMainLooper();
        ShareDialog panel = (ShareDialog) controller.get().getSupportFragmentManager().findFragmentByTag("share_guide");
        panel.getView().findViewWithTag("wechat").performClick();
        // Reaches through the dialog's dispatcher to the wechat strategy's platform to count the
        // shares it recorded.
        assertEquals(1, ((WechatShareApi) ((WechatShareStrategy) panel.dispatcher.handlers.get("wechat")).platform).shared.size());
        BaseFeed feed = page.topicFragment.getPageList().getItem(0).mEntity;
        // Posts a take-same event for the first card's feed, which must start the next activity.
        EventBus.getDefault().post(new PhotoTakeSameEvent(feed, 1, 0));
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void signedOutTheShareWaitsForASignInAndHearsNoTakeSame() throws Exception {
        NearbyTopicHomeFragment page = open();
        page.topicFragment.recyclerView.getChildAt(0).findViewById(R.id.feed_card_share).performClick();
        // Signed out, the click adds no topping action, and the take-same event afterwards starts
        // no activity.
        assertEquals(0, page.topicFragment.toppingAction.count);
        EventBus.getDefault().post(new PhotoTakeSameEvent(page.topicFragment.getPageList().getItem(0).mEntity, 1, 0));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
