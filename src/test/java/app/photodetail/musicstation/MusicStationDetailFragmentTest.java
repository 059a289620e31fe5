/*
 * Opens the photo-detail activity from a music-station deep link under Robolectric and checks the
 * fragment that ends up in its pager. setUp points DataStore at a data file through the
 * "start.data" system property before resetting it, so the store loads that file. Each test calls
 * open(), which polls the main looper until the pager's current fragment is an active
 * MusicStationDetailFragment, and then asserts on that fragment and the views around it. tearDown
 * shuts the activity down and clears both the property and the store, so no later test inherits
 * this data.
 */
package app.photodetail.musicstation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import start.Finger;
import start.Wait;

@RunWith(RobolectricTestRunner.class)
public class MusicStationDetailFragmentTest {
    /**
     * Set only by open(); tearDown drives it through pause, stop and destroy, so every test must
     * call open() before it ends.
     */
    private ActivityController<PhotoDetailActivity> page;

    @Before
    public void setUp() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * Gives up after 1000 rounds of idling plus a 10 ms sleep, roughly ten seconds, and returns
     * null; callers assert the result is non-null.
     */
    private MusicStationDetailFragment open(String link) throws InterruptedException {
        // setClass makes the VIEW intent explicit, so Robolectric builds PhotoDetailActivity with
        // the link as its data.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        for (int i = 0; i < 1000; i++) {
            ShadowLooper.idleMainLooper();
            SlidePlayViewPager pager = page.get().findViewById(com.smile.gifmaker.R.id.slide_play_view_pager);
            // The pager may not exist yet on early rounds, before the layout is in place, so a
            // missing pager counts as not ready.
            Fragment current = pager == null ? null : pager.getCurrentFragment();
            // Being the current fragment is not enough; the page must also report itself active,
            // because the first test checks state that attaching the page sets.
            if (current instanceof MusicStationDetailFragment && ((MusicStationDetailFragment) current).isPageActive()) {
                return (MusicStationDetailFragment) current;
            }
            // The sleep gives work running off the main thread time to post results that the next
            // idle round can deliver.
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void theOldStationsLinkOpensItsOwnPagesOnTheNamedPhotoPlayingIt() throws Exception {
        MusicStationDetailFragment station = open("kwai://musicstation?photoIds=5001&showSingleMusicStationBySource=true");
        assertNotNull("the old station's page is in view", station);
        // The link's photoIds value, 5001, must be the id of the photo the fragment shows.
        assertEquals("5001", station.photo.getPhotoId());
        assertTrue(station.isPageReady());
        assertTrue("its player heard the page attach", station.pageAttached);
    }

    /** A finger on the old station's Comment opens the photo's comments over the page; Back folds them away. */
    @Test
    public void aFingerOnTheCommentButtonOpensThePhotosComments() throws Exception {
        MusicStationDetailFragment station = open("kwai://musicstation?photoIds=5001&showSingleMusicStationBySource=true");
        Finger.tap(station.getView().findViewById(com.smile.gifmaker.R.id.comment_button_container));
        View panel = page.get().findViewById(com.smile.gifmaker.R.id.slide_play_comment_panel_container);
        // Polls until the comment panel's list exists and its adapter holds two items, so the
        // assertions below run only after the comments have loaded.
        Wait.until(() -> panel.findViewById(com.smile.gifmaker.R.id.recycler_view) != null
                && ((RecyclerView) panel.findViewById(com.smile.gifmaker.R.id.recycler_view)).getAdapter().getItemCount() == 2);
        assertTrue(panel.isShown());
        assertEquals(2, ((RecyclerView) panel.findViewById(com.smile.gifmaker.R.id.recycler_view)).getAdapter().getItemCount());

        // Back must close the comment panel and leave the activity running; the two assertions
        // below check both halves.
        Finger.back(page.get());
        assertFalse(panel.isShown());
        assertFalse(page.get().isFinishing());
    }
}
