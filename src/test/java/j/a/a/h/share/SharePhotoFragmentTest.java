/*
 * Opens SharePhotoActivity for photo 5001 against the example data file and checks that the shared
 * photo's title heads the page, that its similar-photo grid is not empty, and that the shown list
 * counts the shared photo plus each similar photo the grid displayed. setUp waits for the page to
 * load before any test runs, and tearDown destroys the activity and resets the data store.
 */
package j.a.a.h.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;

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

@RunWith(RobolectricTestRunner.class)
public class SharePhotoFragmentTest {
    private ActivityController<SharePhotoActivity> controller;

    @Before
    public void setUp() {
        // The data property and a fresh DataStore must be in place before the activity is built,
        // since it reads photo 5001 from them.
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePhotoActivity.class).putExtra("photoId", "5001");
        controller = Robolectric.buildActivity(SharePhotoActivity.class, intent).setup();
        // Advances the looper in 100 ms steps, at most 30 of them, until the title view exists,
        // then 300 ms more to let the lists fill.
        for (int i = 0; i < 30 && controller.get().findViewById(R.id.share_photo_title) == null; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @After
    public void tearDown() {
        // The activity is taken through pause, stop and destroy before the data source is cleared,
        // so it is not torn down against a reset store.
        controller.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void sharedPhotoHeadsItsSimilarPhotosAndTheShownOnesAreListed() {
        assertEquals("Sunrise over the ridge", ((TextView) controller.get().findViewById(R.id.share_photo_title)).getText().toString());
        RecyclerView grid = controller.get().findViewById(R.id.recycler_view);
        // getItemCount counts every similar photo, while getChildCount below counts only the item
        // views the grid has attached.
        int similar = grid.getAdapter().getItemCount();
        assertEquals(true, similar > 0);
        RecyclerView shown = controller.get().findViewById(R.id.share_photo_shown_list);
        // the shared photo, then each similar photo the grid showed
        assertEquals(1 + grid.getChildCount(), shown.getAdapter().getItemCount());
    }
}
