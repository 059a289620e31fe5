/*
 * Robolectric tests of the pop-up landing page that an ad shows over its video. open writes a
 * one-photo feed whose ad asks for a given landing style, with a 3000 ms action bar time and a 40
 * percent pop height. It then opens the detail page for that photo and finds the pop presenter in
 * the page's presenter tree. The test registers on the default EventBus to record every play
 * status the page posts, so the last one tells whether the video paused or resumed.
 */
package ad.detail.webpop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.ad.webview.AdWebLandingFragment;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.event.PlayEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.detail.photo2.PhotoDetailFragment;
import mvps.presenter.PresenterManager;

@RunWith(RobolectricTestRunner.class)
public class AdWebPopPresenterTest {
    private ActivityController<PhotoDetailActivity> controller;
    /**
     * Filled by onEvent in posting order; the tests read its last entry.
     */
    private final List<PlayEvent.Status> played = new ArrayList<>();

    @Subscribe
    public void onEvent(PlayEvent event) {
        played.add(event.status);
    }

    @After
    public void tearDown() {
        // Unregisters first, so no event from the destroyed page lands in the list.
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private AdWebPopPresenter open(String style, int width) throws Exception {
        File data = File.createTempFile("detail", ".json");
        data.deleteOnExit();
        // The width goes into the photo's w, with height 1280. So 720 gives a portrait frame, and
        // 1280 one as wide as it is tall.
        Files.write(data.toPath(), ("{\"photos\":[{\"common\":{\"caption\":\"Spring shoes\"},\"ext\":{\"type\":1,\"w\":" + width
                + ",\"h\":1280},\"user\":{\"user_id\":\"1001\",\"user_name\":\"Mira Stone\"},\"photo\":{\"photo_id\":\"5001\",\"music\":{\"id\":\"m1\",\"name\":\"m1\"}},"
                + "\"ad\":{\"url\":\"http://localhost/ads/shoes\",\"adData\":{\"landingPageStyle\":\"" + style + "\","
                + "\"actionBarShowTime\":3000,\"popLandingPageHeightPct\":40}}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", data.getPath());
        DataStore.reset();
        controller = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))).setup();
        ShadowLooper.idleMainLooper();
        // Registered after setup, so only events from here on are recorded.
        EventBus.getDefault().register(this);
        PhotoDetailFragment page = (PhotoDetailFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.photo_detail_container);
        return find(page.presenterGroup);
    }

    /**
     * Depth-first search through the presenter tree: a child that is the pop presenter wins,
     * otherwise its own children are searched. Null means none was found.
     */
    private static AdWebPopPresenter find(PresenterManager group) {
        for (PresenterManager child : group.getChildren()) {
            AdWebPopPresenter found = child instanceof AdWebPopPresenter ? (AdWebPopPresenter) child : find(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAdsLandingPagePopsUpAfterItsShowTimeOpensOnATapAndFoldsOnATouch() throws Exception {
        AdWebPopPresenter pop = open("WEB_POP_UP_WINDOW", 720);
        // 2900 ms is just short of the 3000 ms show time, so there is no dialog yet; 200 ms more
        // passes it.
        ShadowLooper.idleMainLooper(2900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(pop.dialogLayout);

        // after the ad's 3 s the landing page's card slides in over the video
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(pop.pendingShow);
        assertEquals(View.VISIBLE, pop.dialogLayout.getVisibility());
        assertTrue(pop.detailFragment instanceof AdWebLandingFragment);
        assertTrue(pop.detailFragment.getView().findViewById(R.id.webview_container) != null);

        // its bar opens it in full, and the video pauses
        assertTrue(pop.dialogLayout.findViewById(R.id.ad_web_pop_bar).performClick());
        // Idles 400 ms so the bar's click takes effect before the check.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(pop.isShowing);
        assertEquals(PlayEvent.Status.PAUSE, played.get(played.size() - 1));

        // a touch on the landing page folds the card, and the video plays on
        long now = SystemClock.uptimeMillis();
        // A down event passed to the list's intercept folds the card.
        pop.recycleView.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(pop.isShowing);
        assertEquals(PlayEvent.Status.RESUME, played.get(played.size() - 1));
    }

    @Test
    public void aPopUpAdsSlidePageLeavesItsBottomToThePopUp() throws Exception {
        open("WEB_POP_UP_WINDOW", 720);
        // Discards the first page; open is called here only to write the feed and reset the store.
        controller.pause().stop().destroy();
        // Reopens the same photo through the music-station link, which shows it in a slide pager.
        controller = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        start.Wait.until(() -> controller.get().getSlidePlayViewPager() != null
                && controller.get().getSlidePlayViewPager().getCurrentFragment() != null);
        PhotoDetailFragment page = (PhotoDetailFragment) controller.get().getSlidePlayViewPager().getCurrentFragment();
        // The slide page's root must reserve the pop's bottom padding, read from resources.
        assertEquals(page.getResources().getDimensionPixelOffset(R.dimen.ad_web_pop_bottom_padding), page.rootView.getPaddingBottom());
    }

    @Test
    public void aWideVideoGetsNoPopUp() throws Exception {
        AdWebPopPresenter pop = open("WEB_POP_UP_WINDOW", 1280);
        // 4000 ms is well past the 3000 ms show time, yet a frame 1280 wide gets no dialog.
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(pop.dialogLayout);
    }
}
