/*
 * Robolectric tests of the acquaintance page, run against the example feed file that setUp names
 * through start.data. Each test opens the page from a link, and tearDown destroys the activity and
 * clears the store.
 */
package app.acquaintance.page;

import android.content.Intent;
import android.net.Uri;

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
import app.reco.tag.follow.FollowEvent;
import start.Finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * kwai://acquaintance lists the photos its ids name; unfollowing an author takes that author's
 * photos away; its back arrow closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class AcquaintanceFragmentTest {
    private ActivityController<AcquaintanceActivity> controller;

    @Before
    public void setUp() {
        System.setProperty("start.data", new File("data/example.json").getAbsolutePath());
        // Reset after the property is set, so the store reads that file.
        DataStore.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void listsTheNamedPhotosAndDropsAnUnfollowedAuthors() throws Exception {
        controller = Robolectric.buildActivity(AcquaintanceActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://acquaintance?cardId=c1&photoIds=5001,5002,5009"))).setup();
        ShadowLooper.idleMainLooper();
        AcquaintanceFragment page = (AcquaintanceFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.page_container);
        // The card id from the link becomes the page's params.
        assertEquals("page_id=c1", page.getPageParams());
        assertEquals(3, page.pageAdapter.getItems().size());
        assertEquals("5001", page.pageAdapter.getItems().get(0).getPhotoId());

        User author = new User();
        // The first photo's author is posted with false, which the page treats as an unfollow.
        author.mId = page.pageAdapter.getItems().get(0).getUserId();
        EventBus.getDefault().post(new FollowEvent(author, false, null));
        // The removal lands asynchronously, so this polls up to 500 times, 20 ms apart (about 10
        // s), idling the main looper each round until the count changes.
        for (int i = 0; i < 500 && page.pageAdapter.getItems().size() == 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Two of the three photos go, so 5001 and 5009 share an author while 5002 stays.
        assertEquals(1, page.pageAdapter.getItems().size());
        assertEquals("5002", page.pageAdapter.getItems().get(0).getPhotoId());
    }

    @Test
    public void aTapOnTheBackArrowClosesThePage() throws Exception {
        controller = Robolectric.buildActivity(AcquaintanceActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://acquaintance?cardId=c1&photoIds=5001"))).setup();
        ShadowLooper.idleMainLooper();
        // the arrow's left half, where the action bar's own (empty) left button lies
        Finger.tap(controller.get().findViewById(R.id.left_btn));
        // isFinishing shows that the tap asked the activity to finish.
        assertTrue(controller.get().isFinishing());
    }
}
