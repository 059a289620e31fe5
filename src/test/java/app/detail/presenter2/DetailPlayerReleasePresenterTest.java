/*
 * Tests that opening detail pages over a slide page releases its player only once the second such
 * page is open. Closing one of them makes a new player in the same holder. Each opened page is
 * kept in a list so tearDown can destroy those still open, after which the data property and store
 * are reset.
 */
package app.detail.presenter2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.kwai.framework.player.core.KwaiMediaPlayer;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import api.server.DataStore;
import app.detail.player.PlayerHolder;
import app.detail.photo2.PhotoDetailFragment;

/** A slide page's player is released while two more detail pages are open over it, and made again when one closes. */
@RunWith(RobolectricTestRunner.class)
public class DetailPlayerReleasePresenterTest {
    private final List<ActivityController<PhotoDetailActivity>> pages = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<PhotoDetailActivity> page : pages) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    private ActivityController<PhotoDetailActivity> open(String link) {
        ActivityController<PhotoDetailActivity> page = Robolectric.buildActivity(PhotoDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        // 200 ms of main-looper time lets the new page set up and the pages below react before the
        // test checks them.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        pages.add(page);
        return page;
    }

    @Test
    public void theSecondDetailOpenedOverThePageReleasesItsPlayerAndClosingOneMakesItAgain() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        ActivityController<PhotoDetailActivity> first = open("kwai://musicstation?photoIds=5001");
        // The holder is kept as well as the player, since the holder is what hands out the new
        // player later.
        PlayerHolder holder = ((PhotoDetailFragment) first.get().getSlidePlayViewPager().getCurrentFragment()).detailController.playerHolder;
        KwaiMediaPlayer player = holder.getPlayer();

        open("kwai://work/5002");
        // One page on top leaves the player alive.
        assertFalse(player.isReleased());
        ActivityController<PhotoDetailActivity> third = open("kwai://work/5002");
        assertTrue(player.isReleased());

        third.pause().stop().destroy();
        // Removed from the list so tearDown does not destroy this page a second time.
        pages.remove(third);
        assertFalse(holder.getPlayer().isReleased());
        // The holder now returns a different player instance, which is not released.
        assertTrue(holder.getPlayer() != player);
    }
}
