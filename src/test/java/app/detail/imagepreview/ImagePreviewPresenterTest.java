/*
 * Opens ImagePreviewActivity for atlas photo 5003 at index 1 on the example data. It checks the
 * pager, the position text, that a tap hides the controls, and that close finishes the activity.
 * The index extra is zero-based, while the position text is one-based: index 1 shows "2" of " /
 * 3", and moving to item 2 shows "3". tearDown destroys the activity and resets the store.
 */
package app.detail.imagepreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.detail.article.imagepreview.ImagePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import api.server.DataStore;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewPresenterTest {
    private ActivityController<ImagePreviewActivity> preview;

    @After
    public void tearDown() {
        // preview is used without a null check, so it relies on the test having built the
        // activity.
        preview.pause().stop().destroy();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    @Test
    public void anAtlasOpensOnTheNamedPictureATapHidesTheControlsAndCloseEndsIt() {
        System.setProperty("start.data", "data/example.json");
        DataStore.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("photoId", "5003").putExtra("index", 1);
        preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        ImagePreviewActivity activity = preview.get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Three adapter items means the atlas holds three pictures.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ((TextView) activity.findViewById(R.id.index_text)).getText().toString());
        // The total text carries its own leading " / ", so the two views read "2 / 3" together.
        assertEquals(" / 3", ((TextView) activity.findViewById(R.id.total_text)).getText().toString());

        // getChildAt(0) is the pager's first child view, which need not be the page currently
        // shown.
        pager.getChildAt(0).performClick();
        // INVISIBLE rather than GONE, so the hidden close button still keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.close_btn).getVisibility());
        // Item 2 is the third picture, so the position text becomes "3".
        pager.setCurrentItem(2);
        assertEquals("3", ((TextView) activity.findViewById(R.id.index_text)).getText().toString());

        activity.findViewById(R.id.close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
