package app.detail.similar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.video.app.events.PhotoDeleteEvent;
import com.video.app.feed.operation.event.FeedNegativeEvent;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;
import app.config.RemoteConfig;

@RunWith(RobolectricTestRunner.class)
public class SimilarPhotoPresenterTest {
    /**
     * Set by open(); tearDown pauses, stops and destroys it, so every test must call open().
     */
    private ActivityController<PhotoDetailActivity> page;

    @Before
    public void setUp() {
        // The remote config and the data path are set before DataStore.reset(), so the store
        // reloads from the example file.
        RemoteConfig.put("recommendV2Mode", "1");
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
    }

    @After
    public void tearDown() {
        page.pause().stop().destroy();
        // Clearing the property and resetting again keeps the example data away from later tests.
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /** Photo 5001's page once its similar photos (5002 and the atlas 5003 of the example) came. */
    private PhotoDetailActivity open() throws InterruptedException {
        // setClass sends the view link straight to PhotoDetailActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://work/5001"))
                .setClass(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class);
        page = Robolectric.buildActivity(PhotoDetailActivity.class, link).setup();
        View strip = page.get().findViewById(R.id.similar_photo_strip);
        // At most 1000 rounds of 10 ms, about ten seconds, for the similar photos to load.
        for (int i = 0; i < 1000 && strip.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return page.get();
    }

    @Test
    public void theStripShowsThePhotosLikeThisOneAndATapOpensOne() throws Exception {
        PhotoDetailActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.similar_photo_strip).getVisibility());
        assertEquals("Similar videos", ((TextView) activity.findViewById(R.id.similar_photo_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.similar_photo_list);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        // Robolectric records the started intent, and Parceler unwraps the detail parameter it
        // carries.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhotoDetailParam param = Parcels.unwrap(opened.getParcelableExtra(PhotoDetailActivity.KEY_PHOTO));
        assertEquals("5002", param.mPhoto.getPhotoId());
    }

    @Test
    public void negativeFeedbackAndDeletesTakePhotosOutAndAnEmptyStripGoes() throws Exception {
        PhotoDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.similar_photo_list);
        EventBus.getDefault().post(new FeedNegativeEvent("5002", false));
        // No idle runs here, and an event whose flag is false leaves the list at two items.
        assertEquals("an unconfirmed negative keeps the photo", 2, list.getAdapter().getItemCount());
        EventBus.getDefault().post(new FeedNegativeEvent("5002", true));
        // After the confirmed negative for 5002 and an idle, one item is left.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());

        // Deleting 5003 empties the list, and the strip is then hidden.
        EventBus.getDefault().post(new PhotoDeleteEvent("5003"));
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.similar_photo_strip).getVisibility());
    }

    @Test
    public void withTheStripShownTheCommentsAndTheirBarStayOnTheScreen() throws Exception {
        View root = open().getWindow().getDecorView();
        // An exact 720 by 1480 measure and layout gives real positions; the bar's top plus its
        // height must be at most 1480.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        int[] at = new int[2];
        View bar = root.findViewById(R.id.comment_bar);
        bar.getLocationInWindow(at);
        assertTrue(at[1] + bar.getHeight() <= 1480);
        assertTrue(root.findViewById(R.id.comment_panel).getHeight() > 200);
    }
}
