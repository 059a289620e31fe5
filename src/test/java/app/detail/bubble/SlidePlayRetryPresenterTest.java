/*
 * Opens the photo page from the music-station link for photo 5001, runs its retry presenter's
 * error view, and checks what a retry does. The looper is advanced by 500 ms so the page's delayed
 * start-up work runs before the presenter tree is searched. The player is captured before the
 * retry, so the final assertion can show that a new player replaced it. find walks the fragment's
 * presenter tree depth-first and returns the first SlidePlayRetryPresenter it meets.
 */
package app.detail.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import api.server.DataStore;
import app.detail.photo2.PhotoDetailFragment;
import mvps.presenter.PresenterManager;

/** The slide page's failure bubble: its retry loads the photo again under the reload tip. */
@RunWith(RobolectricTestRunner.class)
public class SlidePlayRetryPresenterTest {
    private ActivityController<PhotoDetailActivity> page;

    @After
    public void tearDown() {
        // page stays null if building the activity threw, and then there is nothing to destroy.
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void retryFromTheErrorBubbleReloadsUnderTheReloadTip() {
        // Unlike the check-in test, this hands the store a relative path.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://musicstation?photoIds=5001"))).setup();
        // idleFor moves the main looper's clock 500 ms forward, running every task that comes due
        // within that window.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        PhotoDetailFragment fragment = (PhotoDetailFragment) page.get().getSlidePlayViewPager().getCurrentFragment();
        SlidePlayRetryPresenter retry = find(fragment.presenterGroup);
        // Captured before the error and retry, so the final assertNotSame compares against the
        // pre-retry player.
        Object player = fragment.detailController.playerHolder.getPlayer();
        retry.showErrorView();
        ViewGroup errors = fragment.getView().findViewById(R.id.thanos_slide_error_container);
        errors.findViewById(R.id.retry).performClick();
        ViewGroup tips = fragment.getView().findViewById(R.id.thanos_photo_view_pager);
        // The error container no longer holds its content view once the retry has run.
        assertNull(errors.findViewById(R.id.content));
        assertEquals(View.VISIBLE, tips.findViewById(R.id.feed_refresh_tip).getVisibility());
        assertNotSame(player, fragment.detailController.playerHolder.getPlayer());
    }

    /**
     * Only the children are tested, never the group passed in. Each child is either the match or
     * searched recursively, so the first match in pre-order is returned, and null when the subtree
     * has none.
     */
    private static SlidePlayRetryPresenter find(PresenterManager group) {
        for (PresenterManager child : group.getChildren()) {
            SlidePlayRetryPresenter found = child instanceof SlidePlayRetryPresenter ? (SlidePlayRetryPresenter) child : find(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
